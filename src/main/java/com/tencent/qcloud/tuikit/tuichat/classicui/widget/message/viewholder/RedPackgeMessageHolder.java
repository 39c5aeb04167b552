/*
 * Binds a red packet message: a title and type description, a background image and a click handler
 * that posts an openRedEve on EventBus. The claimed state is read from the marker string in the
 * V2TIMMessage's local custom data, which this holder only reads and never writes. A claimed
 * packet posts the event with 2 and an unclaimed one with 1. The background switches to its second
 * image once the packet is claimed or expired.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.baselibrary.bean.FamilyRedBean;
import com.callenia.baselibrary.event.openRedEve;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.RedPackMessageBean;

import org.greenrobot.eventbus.EventBus;

public class RedPackgeMessageHolder extends MessageContentHolder {

    public final static String TAG = "RedPackgeMessageHolder";

    private TextView                   redpack_text1;
    private TextView                   redpack_text2;
    private RelativeLayout                  redpack_re;
    private ImageView                   redpack_bg;

    public RedPackgeMessageHolder(View itemView) {
        super(itemView);
        redpack_text1 = itemView.findViewById(R.id.redpack_text1);
        redpack_text2 = itemView.findViewById(R.id.redpack_text2);
        redpack_re = itemView.findViewById(R.id.redpack_re);
        redpack_bg = itemView.findViewById(R.id.redpack_bg);

    }

    @Override
    public int getVariableLayout() {
        return R.layout.redpackge_message;
    }

    @Override
    public void layoutVariableViews(final TUIMessageBean msg, final int position) {
        if (msg instanceof RedPackMessageBean) {
            RedPackMessageBean redBean = (RedPackMessageBean) msg;
            if(redBean.getData() == null){
                return;
            }
            FamilyRedBean data = redBean.getData().getBody();
            // Concatenating with an empty string turns whatever the getter returns into text, so a
            // null value is shown as the word null.
            redpack_text1.setText(""+data.getRedPackageTitle());
            redpack_text2.setText(""+data.getRedPackageTypeDesc());

            // The listener reads the marker at click time, not at bind time. A packet marked
            // claimed after binding therefore posts 2 on its next tap, even before the row is
            // rebound.
            redpack_re.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if ("已领取".equals(msg.getV2TIMMessage().getLocalCustomData())){
                        EventBus.getDefault().post(new openRedEve(data,msg.getV2TIMMessage(),2));
                    }else {
                        EventBus.getDefault().post(new openRedEve(data,msg.getV2TIMMessage(),1));
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });



            // redpack_bg2 is used when the marker is present, or when expireTimestamp is positive
            // and earlier than the current time in milliseconds; otherwise redpack_bg1 is used.
            // For example, an expireTimestamp of 1000 is long past and gives bg2, while 0 is not
            // positive and gives bg1.
            if (msg.getV2TIMMessage().getLocalCustomData() != null){
                if (msg.getV2TIMMessage().getLocalCustomData().equals("已领取")){
                    redpack_bg.setImageResource(R.mipmap.redpack_bg2);
                }else {
                    redpack_bg.setImageResource(R.mipmap.redpack_bg1);
                    if (data.getExpireTimestamp() > 0 && data.getExpireTimestamp() < System.currentTimeMillis()){
                        redpack_bg.setImageResource(R.mipmap.redpack_bg2);
                    }else {
                        redpack_bg.setImageResource(R.mipmap.redpack_bg1);
                    }
                }
            }else {
                redpack_bg.setImageResource(R.mipmap.redpack_bg1);
                if (data.getExpireTimestamp() > 0 && data.getExpireTimestamp() < System.currentTimeMillis()){
                    redpack_bg.setImageResource(R.mipmap.redpack_bg2);
                }else {
                    redpack_bg.setImageResource(R.mipmap.redpack_bg1);
                }
            }
        }
        // Runs even when msg is another type, but not when data is null, because that case returns
        // above.
        setMessageBubbleBackground(null);
        setMessageBubbleZeroPadding();
    }
}
