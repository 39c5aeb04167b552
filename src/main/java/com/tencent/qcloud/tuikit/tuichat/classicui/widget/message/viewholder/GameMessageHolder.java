/*
 * Shows a game result message as either an SVGA animation or a static last-frame image loaded with
 * Glide. layoutVariableViews picks the mode from the body's scene and from a flag stored on the
 * underlying V2TIMMessage. It sets that flag the first time it plays the animation, so a later
 * bind of the same message object, such as after scrolling back, shows the last frame instead of
 * replaying. Scene 1 keeps its flag in the local custom data string and scene 2 in the local
 * custom int. Other scenes change neither view.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.callenia.baselibrary.bean.GameImgData;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.callenia.baselibrary.utils.SvgaPlayHelper;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.GameMessageBean;

public class GameMessageHolder extends MessageContentHolder {

    public static final String TAG = "GameMessageHolder";

    /**
     * The two views are alternatives: each branch makes one VISIBLE and the other GONE, so a
     * recycled holder does not keep showing both.
     */
    private ImageView                  family_gif_img;
    private SVGAImageView              family_svga_img;

    public GameMessageHolder(View itemView) {
        super(itemView);
        family_gif_img = itemView.findViewById(R.id.family_gif_img);
        family_svga_img = itemView.findViewById(R.id.family_svga_img);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_game_layout;
    }

    @Override
    public void layoutVariableViews(final TUIMessageBean msg, final int position) {
        if (msg instanceof GameMessageBean) {
            GameMessageBean messageBean = (GameMessageBean) msg;
            if (messageBean.getData() == null) {
                return;
            }
            GameImgData data = ((GameMessageBean) msg).getData().getBody();
            // Scene 1: the marker string in local custom data means the animation already ran. Any
            // other value, null included, writes the marker first and then plays the SVGA once.
            if (data.getScene() == 1) {
                //摇骰子
                if (msg.getV2TIMMessage().getLocalCustomData() != null && msg.getV2TIMMessage().getLocalCustomData().equals("摇骰子")) {
                    family_gif_img.setVisibility(View.VISIBLE);
                    family_svga_img.setVisibility(View.GONE);
                    GlideUtilNew.load(family_gif_img, data.getLastFrame());
                } else {
                    msg.getV2TIMMessage().setLocalCustomData("摇骰子");
                    family_svga_img.setVisibility(View.VISIBLE);
                    family_gif_img.setVisibility(View.GONE);
                    new SvgaPlayHelper().playUrl(family_svga_img, data.getUrl(), false);
                }
            } else if (data.getScene() == 2) {
                family_gif_img.setVisibility(View.VISIBLE);
                family_svga_img.setVisibility(View.GONE);
                V2TIMMessage message = msg.getV2TIMMessage();
                if (message == null) {
                    return;
                }
                // 0 means not yet played. It is set to 1 before playing, so the next bind of this
                // message takes the else branch and loads the last frame.
                if (message.getLocalCustomInt() == 0) {
                    //播放
                    message.setLocalCustomInt(1);
                    family_svga_img.setVisibility(View.VISIBLE);
                    family_gif_img.setVisibility(View.GONE);
                    new SvgaPlayHelper().playUrl(family_svga_img, data.getUrl(), false);
                } else {
                    //不播放
                    family_gif_img.setVisibility(View.VISIBLE);
                    family_svga_img.setVisibility(View.GONE);
                    GlideUtilNew.load(family_gif_img, data.getLastFrame());
                }
            }

            // Skipped only when scene 2 finds no V2TIMMessage, because that branch returns early.
            // Otherwise the game image is drawn with no bubble background and no padding.
            setMessageBubbleBackground(null);
            setMessageBubbleZeroPadding();
        }
    }
}
