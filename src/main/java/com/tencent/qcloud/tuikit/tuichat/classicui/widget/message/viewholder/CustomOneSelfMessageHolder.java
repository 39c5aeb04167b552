/*
 * Binds a group-chat card message showing an avatar and description, then either the sender's own
 * signature or, for other viewers, up to three labels and a welcome button. layoutVariableViews
 * reads everything from the OneSelfMessageBean data body and switches the mirrored left and right
 * views by sender. The welcome button sends a request through RetrofitHelper and, on a zero result
 * code, posts FamilyScollBottomEvent over EventBus; otherwise it shows a toast. The more button
 * posts GotoPerhomePage3Event. Both taps go through AppUtils.updateViewTime, with 1500 and 1000 as
 * arguments.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callenia.baselibrary.bean.FamilyOneSelfBean;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.welcomeReq;
import com.callenia.baselibrary.event.FamilyScollBottomEvent;
import com.callenia.baselibrary.event.GotoPerhomePage3Event;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.GlideEnum;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.callenia.baselibrary.utils.ToastUtil;
import com.callenia.baselibrary.utils.http.RetrofitHelper;
import com.callenia.baselibrary.utils.http.function.RetryWithDelay;
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils;
import com.callenia.baselibrary.widget.round.RoundTextView;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.OneSelfMessageBean;

import org.greenrobot.eventbus.EventBus;

public class CustomOneSelfMessageHolder extends MessageContentHolder {
    public static final String TAG = "CustomOneSelfMessageHolder";

    private RoundTextView one_self_more;
    private TextView     one_self_text, one_self_sign, one_self_tag1, one_self_tag2, one_self_tag3, one_self_btn;
    private ImageView    one_self_img, one_self_right_img, one_self_left_img;
    /**
     * The right and left containers and images swap visibility by sender, while the tag and
     * welcome containers are only set in the branch for other senders.
     */
    private LinearLayout one_self_right_lin, one_self_left_lin, one_self_tag_lin, one_self_welcome_lin;

    public CustomOneSelfMessageHolder(View itemView) {
        super(itemView);
        one_self_more = itemView.findViewById(R.id.one_self_more);
        one_self_text = itemView.findViewById(R.id.one_self_text);
        one_self_sign = itemView.findViewById(R.id.one_self_sign);
        one_self_img = itemView.findViewById(R.id.one_self_img);
        one_self_right_lin = itemView.findViewById(R.id.one_self_right_lin);
        one_self_left_lin = itemView.findViewById(R.id.one_self_left_lin);
        one_self_tag_lin = itemView.findViewById(R.id.one_self_tag_lin);
        one_self_tag1 = itemView.findViewById(R.id.one_self_tag1);
        one_self_tag2 = itemView.findViewById(R.id.one_self_tag2);
        one_self_tag3 = itemView.findViewById(R.id.one_self_tag3);
        one_self_btn = itemView.findViewById(R.id.one_self_btn);
        one_self_right_img = itemView.findViewById(R.id.one_self_right_img);
        one_self_left_img = itemView.findViewById(R.id.one_self_left_img);
        one_self_welcome_lin = itemView.findViewById(R.id.one_self_welcome_lin);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_oneself_message_layout;
    }

    @Override
    public void layoutVariableViews(final TUIMessageBean msg, final int position) {
        if (msg instanceof OneSelfMessageBean) {
            OneSelfMessageBean selfMessageBean = (OneSelfMessageBean) msg;
            // Without data nothing is bound, so a reused holder keeps the views and listeners of
            // its previous message.
            if (selfMessageBean.getData() == null) {
                return;
            }
            FamilyOneSelfBean familyOneSelfBean = selfMessageBean.getData().getBody();
            // familyOneSelfBean and the repeated getData().getBody() chains read the same body
            // object; the avatar is loaded rounded, with GlideEnum.ALL and 8 passed to
            // GlideUtilNew.
            GlideUtilNew.loadRound(one_self_img, selfMessageBean.getData().getBody().getHeadUrl(), GlideEnum.ALL, 8);
            one_self_text.setText(selfMessageBean.getData().getBody().getDesc());
            // Own message: the right container and left image are shown and their counterparts
            // hidden, and the signature is filled in. This branch never sets the welcome or tag
            // containers, so they keep whatever visibility an earlier bind for another sender
            // left.
            if (msg.isSelf()) {
                one_self_right_lin.setVisibility(View.VISIBLE);
                one_self_right_img.setVisibility(View.GONE);
                one_self_left_img.setVisibility(View.VISIBLE);
                one_self_left_lin.setVisibility(View.GONE);
                one_self_sign.setText(familyOneSelfBean.getSignature());
            } else {
                // Another member's message: the welcome row and mirrored layout are shown, and the
                // tag row is hidden until one of the labels below turns out to be non-empty.
                one_self_welcome_lin.setVisibility(View.VISIBLE);
                one_self_tag_lin.setVisibility(View.GONE);
                one_self_right_lin.setVisibility(View.GONE);
                one_self_left_lin.setVisibility(View.VISIBLE);
                one_self_right_img.setVisibility(View.VISIBLE);
                one_self_left_img.setVisibility(View.GONE);
                // Each label toggles only its own tag view, while the shared tag row becomes
                // visible if any of the three has text; for example, labels "", "A" and "" show
                // only tag2 inside a visible row.
                if (!TextUtils.isEmpty(familyOneSelfBean.getLabel1())) {
                    one_self_tag_lin.setVisibility(View.VISIBLE);
                    one_self_tag1.setVisibility(View.VISIBLE);
                    one_self_tag1.setText(familyOneSelfBean.getLabel1());
                } else {
                    one_self_tag1.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(familyOneSelfBean.getLabel2())) {
                    one_self_tag_lin.setVisibility(View.VISIBLE);
                    one_self_tag2.setVisibility(View.VISIBLE);
                    one_self_tag2.setText(familyOneSelfBean.getLabel2());
                } else {
                    one_self_tag2.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(familyOneSelfBean.getLabel3())) {
                    one_self_tag_lin.setVisibility(View.VISIBLE);
                    one_self_tag3.setVisibility(View.VISIBLE);
                    one_self_tag3.setText(familyOneSelfBean.getLabel3());
                } else {
                    one_self_tag3.setVisibility(View.GONE);
                }
                // A new listener replaces the earlier one on each bind. It reads the card's user
                // id from msg only when tapped, so it always targets the message passed to this
                // bind.
                one_self_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppUtils.updateViewTime(1500)) {
                            // Proceeds only when AppUtils.updateViewTime(1500) returns true. The
                            // welcomeReq is built from the cached current user id, the message's
                            // group id and the card's user id. It is then subscribed with a
                            // success handler and an error handler after the ioToMain and
                            // RetryWithDelay operators.
                            RetrofitHelper.INSTANCE.service().welcome(new welcomeReq(CacheData.INSTANCE.getMUserId(), msg.getGroupId(), ((OneSelfMessageBean) msg).getData().getBody().getUserId()))
                                    .compose(SchedulerUtils.INSTANCE.ioToMain())
                                    .retryWhen(new RetryWithDelay())
                                    .subscribe(httpResult -> {
                                        // Result code 0 counts as success; any other code shows
                                        // the server's getMsg text as a toast, and no scroll event
                                        // is posted.
                                        if (((HttpResult) httpResult).getCode() == 0) {
                                            //发送通知列表滚动到最下面
                                            EventBus.getDefault().post(new FamilyScollBottomEvent(""));
                                        } else {
                                            ToastUtil.showToast(((HttpResult) httpResult).getMsg());
                                        }
                                    }, throwable -> {
                                        // Errors that reach the subscriber are shown as a toast of
                                        // the throwable's message, and nothing else about the card
                                        // changes.
                                        ToastUtil.showToast(throwable.getMessage());
                                    });
                        }

                    }
                });
            }
            // Set for both own and others' messages; a tap that passes
            // AppUtils.updateViewTime(1000) posts GotoPerhomePage3Event with an empty string.
            one_self_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppUtils.updateViewTime(1000)) {
                        EventBus.getDefault().post(new GotoPerhomePage3Event(""));
                    }
                }
            });
        }
    }
}
