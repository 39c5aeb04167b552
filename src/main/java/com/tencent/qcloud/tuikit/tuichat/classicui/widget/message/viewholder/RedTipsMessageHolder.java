/*
 * Renders a red packet prompt row with the sender's circular avatar, a rich-text tip and one
 * button. Unlike the other holders it extends MessageBaseHolder and overrides layoutViews, so no
 * content bubble is set up. The button text and the click event depend on whether the message's
 * sender id string equals the current user id. The sender gets openRedEve2, and anyone else gets
 * openRedEve3 carrying the sender id and the body's action type.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callenia.baselibrary.bean.RedTipsInfoDataV3;
import com.callenia.baselibrary.event.openRedEve2;
import com.callenia.baselibrary.event.openRedEve3;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.callenia.baselibrary.utils.RichTextUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageBaseHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.RedTipsMessageBean;

import org.greenrobot.eventbus.EventBus;

public class RedTipsMessageHolder extends MessageBaseHolder {

    public static final String TAG = "RedTipsMessageHolder";

    private TextView                   red_tips_text;
    private TextView                   red_tips_btn;
    private ImageView                  red_tips_img;

    public RedTipsMessageHolder(View itemView) {
        super(itemView);
        red_tips_text = itemView.findViewById(R.id.red_tips_text);
        red_tips_btn = itemView.findViewById(R.id.red_tips_btn);
        red_tips_img = itemView.findViewById(R.id.red_tips_img);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.red_tips_message;
    }

    @Override
    public void layoutViews(final TUIMessageBean msg, final int position) {

        if (msg instanceof RedTipsMessageBean) {
            RedTipsMessageBean redBean = (RedTipsMessageBean) msg;
            if(redBean.getData() == null){
                return;
            }
            RedTipsInfoDataV3 data = redBean.getData().getBody();
                //加载头像
                GlideUtilNew.loadCircle(red_tips_img, data.getSenderHeadImg());
                // The cached user id is turned into a string by concatenation because the
                // V2TIMMessage sender is a string.
                if (msg.getV2TIMMessage().getSender().equals(CacheData.INSTANCE.getMUserId() + "")) {
                    red_tips_btn.setText("发红包");
                } else {
                    red_tips_btn.setText("要红包");
                }
            red_tips_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (msg.getV2TIMMessage().getSender().equals(CacheData.INSTANCE.getMUserId() + "")) {
                        EventBus.getDefault().post(new openRedEve2());
                    } else {
                        // A sender id that is not a numeric string makes parseLong throw. The
                        // catch still posts the event, with 0 as the id, so the tap still produces
                        // an event.
                        try {
                            EventBus.getDefault().post(new openRedEve3(Long.parseLong(msg.getV2TIMMessage().getSender()),data.getActionType()));
                        }catch (Exception e){
                            EventBus.getDefault().post(new openRedEve3(0L,data.getActionType()));
                        }

                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // receiverColor must be a string that Color.parseColor accepts, such as #RRGGBB or
            // #AARRGGBB. An empty or null value falls back to chat_tip_color1.
            String color = data.getReceiverColor();
            if (!TextUtils.isEmpty(data.getReceiverColor())) {
                red_tips_text.setTextColor(Color.parseColor(color));
            } else {
                red_tips_text.setTextColor(ZyBaseAgent.getApplication().getColor(R.color.chat_tip_color1));
            }

            // The tip text comes from otherTip and its links from otherTipJumpMap. The size
            // argument is 20dp converted to pixels by AppUtils.dip2px, and the remaining arguments
            // go to RichTextUtil unchanged.
            RichTextUtil.loadRichText(red_tips_text,data.getOtherTip(),data.getOtherTipJumpMap(), AppUtils.dip2px(20.0F),false,3,"家族");
        }
    }
}
