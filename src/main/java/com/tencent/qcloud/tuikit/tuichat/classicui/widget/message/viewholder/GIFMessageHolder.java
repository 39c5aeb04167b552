/*
 * Shows a GIF or image emote message in a bubble whose background is set to null and whose padding
 * is zeroed. layoutVariableViews takes the body of a GifMessageBean and, depending on the emote
 * type, loads its URL through GlideUtilNew or through GifUtil with the current activity.
 * Exceptions from loading are caught and printed, so the bubble styling still runs.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.callenia.baselibrary.bean.emoteHotImgData2;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.GifUtil;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.GifMessageBean;

/**
 * GIF消息
 */
public class GIFMessageHolder extends MessageContentHolder {
    public static final String TAG = "GIFMessageHolder";

    private ImageView family_gif_img;

    public GIFMessageHolder(View itemView) {
        super(itemView);
        family_gif_img = itemView.findViewById(R.id.family_gif_img);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_gif_layout;
    }

    @Override
    public void layoutVariableViews(final TUIMessageBean msg, final int position) {
        if (msg instanceof GifMessageBean) {
            GifMessageBean gifMessageBean = (GifMessageBean) msg;
            // A message without data returns before the bubble background and padding are reset,
            // so the bubble keeps its previous styling.
            if (gifMessageBean.getData() == null) {
                return;
            }
            try {
                emoteHotImgData2 gifbody = gifMessageBean.getData().getBody();
                if (gifbody != null) {
                    // Emote type 1 loads through GlideUtilNew.load; any other type, including 0,
                    // goes to GifUtil.show. That call needs an activity and is skipped when
                    // AppUtils.isPageFinish reports that ZyBaseAgent.getActivity() is finishing.
                    if (gifbody.getEmoteType() == 1) {
                        GlideUtilNew.load(family_gif_img, gifbody.getUrl());
                    } else {
                        FragmentActivity activity = ZyBaseAgent.getActivity();
                        if (!AppUtils.isPageFinish(activity)) {
                            GifUtil.show(activity, family_gif_img, gifbody.getUrl());
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception from reading the body or starting a load is printed and swallowed,
                // so the image may stay empty while binding continues.
                e.printStackTrace();
            }
            setMessageBubbleBackground(null);
            setMessageBubbleZeroPadding();
        }
    }
}
