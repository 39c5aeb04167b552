/*
 * Binds a gift-sent message: receiver name, gift description, gift icon, rounded receiver avatar
 * and an optional badge for the gift type. The action button's label and colour depend on the
 * viewer. The sender sees one label, the receiver (current user id equal to the receiver id) sees
 * another, and anyone else sees a third. A click re-checks the same three cases and posts a
 * FamilyGiftEvent on EventBus carrying the data for the next gift. The bubble is stripped of
 * background and padding even for a message of another type, but not when the data is null.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callenia.baselibrary.bean.FamilyGiftBean;
import com.callenia.baselibrary.event.FamilyGiftEvent;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.GlideEnum;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.FamilyGiftMessageBean;

import org.greenrobot.eventbus.EventBus;

public class RedGiftMessageHolder extends MessageContentHolder {

    public final static String TAG = "RedGiftMessageHolder";

    private TextView                   family_gift_name;
    private TextView                   family_gift_text;
    private TextView                   family_gift_btn;
    private ImageView                  family_gift_img1;
    private ImageView                  family_gift_img2;
    private ImageView                  family_gift_mark;

    public RedGiftMessageHolder(View itemView) {
        super(itemView);
        family_gift_name = itemView.findViewById(R.id.family_gift_name);
        family_gift_text = itemView.findViewById(R.id.family_gift_text);
        family_gift_btn = itemView.findViewById(R.id.family_gift_btn);
        family_gift_img1 = itemView.findViewById(R.id.family_gift_img1);
        family_gift_img2 = itemView.findViewById(R.id.family_gift_img2);
        family_gift_mark = itemView.findViewById(R.id.family_gift_mark);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.redgift_message;
    }

    @Override
    public void layoutVariableViews(final TUIMessageBean msg, final int position) {
        if (msg instanceof FamilyGiftMessageBean) {
            FamilyGiftMessageBean giftMessageBean = (FamilyGiftMessageBean) msg;
            if(giftMessageBean.getData() == null){
                return;
            }
            FamilyGiftBean bean = giftMessageBean.getData().getBody();
            family_gift_name.setText(bean.getReceiverName());
            family_gift_text.setText(bean.getGiftDesc());
            GlideUtilNew.load(family_gift_img1, bean.getGiftIcon());
            GlideUtilNew.loadRound(family_gift_img2, bean.getReceiverHeadImg(), GlideEnum.ALL,3);

            //礼物特殊遮罩处理
            int type = bean.getGiftTypeV2();
            handleGiftMask(type, bean.getWishGiftIsSuccess());
            // The three roles are checked in a fixed order, and the click listener repeats the
            // same conditions. Label and action therefore agree as long as the cached user id has
            // not changed between bind and click.
            if (msg.isSelf()) {
                family_gift_btn.setBackgroundResource(R.drawable.corner_bg_radius21_fc6076_ff9a44);
                family_gift_btn.setText("继续赠送");
            } else if (bean.getReceiverId() != null && CacheData.INSTANCE.getMUserId()  == bean.getReceiverId()) {
                family_gift_btn.setBackgroundResource(R.drawable.corner_bg_radius21_ff005a_ff8ab9);
                family_gift_btn.setText("回赠");
            } else {
                family_gift_btn.setBackgroundResource(R.drawable.corner_bg_radius21_7b7f93_9fa3b6);
                family_gift_btn.setText("我也要送");
            }
            // The lambda captures msg, bean and type from this bind, and each bind replaces the
            // previous listener. A recycled row therefore never acts on an earlier message.
            family_gift_btn.setOnClickListener(v -> {
                // Events are posted only when AppUtils.updateViewTime(1000) returns true. The
                // analytics call below runs on every click regardless.
                if(AppUtils.updateViewTime(1000)){
                    if (msg.isSelf()) {
                        // The sender gives again to the original receiver. If any receiver field
                        // is null, an empty event (id 0, blank strings, zero counts) is posted
                        // instead of partial data.
                        if (bean.getReceiverId() == null || bean.getReceiverName() == null || bean.getReceiverHeadImg() == null) {
                            sendEventToAct(0L, "", "", 0, 0, 0,"");
                        } else {
                            sendEventToAct(bean.getReceiverId(), bean.getReceiverName(), bean.getReceiverHeadImg(), type, bean.getGiftId(), bean.getGiftNum(),bean.getGiftIcon());
                        }
                    } else if (bean.getReceiverId() != null && CacheData.INSTANCE.getMUserId()  == bean.getReceiverId()) {
                        // The receiver gives back to the sender, using the name and avatar from
                        // the message itself rather than from the gift body.
                        sendEventToAct(bean.getSenderId(), msg.getNickName(), msg.getFaceUrl(), type, bean.getGiftId(), bean.getGiftNum(),bean.getGiftIcon());
                    } else {
                        // A third party gets the same empty event, which carries no receiver.
                        sendEventToAct(0L, "", "", 0, 0, 0,"");
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        setMessageBubbleBackground(null);
        setMessageBubbleZeroPadding();
    }

    /**
     * Wraps the values in a FamilyGiftEvent whose first argument is fixed at 0 and posts it on the
     * default EventBus.
     */
    private void sendEventToAct(Long receiverId, String receiverName, String receiverHeadImg, int type, int giftId, int giftNum,String giftIcon) {
        FamilyGiftEvent giftEvent = new FamilyGiftEvent(0, receiverId, receiverName, receiverHeadImg, type, giftId, giftNum,giftIcon);
        EventBus.getDefault().post(giftEvent);
    }

    /**
     * Hides the badge for type 0 and shows it for types 1 and 2. For type 1, wishGiftIsSuccess
     * chooses between the achieved and not-achieved images. Any other type matches no case, so the
     * badge stays as the previous bind left it. Nothing happens if the layout has no mark view.
     */
    private void handleGiftMask(int type, boolean wishGiftIsSuccess) {
        if (family_gift_mark != null) {
            switch (type) {
                case 0://普通礼物
                    family_gift_mark.setVisibility(View.GONE);
                    break;
                case 1://心愿礼物
                    if (wishGiftIsSuccess){
                        family_gift_mark.setImageDrawable(AppUtils.getLocalDrawable(R.mipmap.family_gift_type_wish));
                    } else {
                        family_gift_mark.setImageDrawable(AppUtils.getLocalDrawable(R.mipmap.family_gift_wish_not_achieved));
                    }
                    family_gift_mark.setVisibility(View.VISIBLE);
                    break;
                case 2://幸运礼物
                    family_gift_mark.setImageDrawable(AppUtils.getLocalDrawable(R.mipmap.family_gift_type_lucky));
                    family_gift_mark.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
