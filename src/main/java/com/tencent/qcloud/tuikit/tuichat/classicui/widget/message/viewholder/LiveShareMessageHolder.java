/*
 * Binds a shared live room message: a rounded cover image, a caption and a join button. Clicking
 * the button posts a FamilyJoinLiveEvent on the default EventBus for whichever subscriber opens
 * the room. The bubble background and padding are cleared so the card stands on its own.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callenia.baselibrary.bean.FamilyLiveData;
import com.callenia.baselibrary.event.FamilyJoinLiveEvent;
import com.callenia.baselibrary.utils.GlideEnum;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.LiveShareMessageBean;

import org.greenrobot.eventbus.EventBus;

public class LiveShareMessageHolder extends MessageContentHolder {

    public static final String TAG = "LiveShareMessageHolder";

    private TextView                   liveshare_text;
    private TextView                   liveshare_btn;
    private ImageView                  liveshare_img;

    public LiveShareMessageHolder(View itemView) {
        super(itemView);
        liveshare_img = itemView.findViewById(R.id.liveshare_img);
        liveshare_btn = itemView.findViewById(R.id.liveshare_btn);
        liveshare_text = itemView.findViewById(R.id.liveshare_text);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_liveshare_layout;
    }

    @Override
    public void layoutVariableViews(final TUIMessageBean msg, final int position) {
        if (msg instanceof LiveShareMessageBean) {
            LiveShareMessageBean liveShareBean = (LiveShareMessageBean) msg;
            // With no data nothing is rebound, so a recycled holder keeps the previous message's
            // cover, texts and click listener.
            if(liveShareBean.getData() == null){
                return;
            }
            FamilyLiveData data = liveShareBean.getData().getBody();
            //加载直播间封面
            GlideUtilNew.loadRound(liveshare_img, data.getRoomCover(), GlideEnum.ALL, 6);
            liveshare_text.setText(data.getText());
            liveshare_btn.setText(data.getButtonText());
            // A new listener replaces the previous one on each bind. It captures this message's
            // data, so a click joins the live id of the row currently shown.
            liveshare_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The second constructor argument is the fixed value 2, passed through
                    // unchanged to the event's subscriber.
                    EventBus.getDefault().post(new FamilyJoinLiveEvent(data.getLiveId(),2));
                    // Manual click tracking for Sensors Data, paired with the
                    // @SensorsDataInstrumented annotation on this listener.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            setMessageBubbleBackground(null);
            setMessageBubbleZeroPadding();
        }
    }
}
