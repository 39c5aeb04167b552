package zyxd.fish.imnewlib.chatpage.manager;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.callenia.baselibrary.utils.trtc.RingToneHelper;

import java.lang.ref.WeakReference;

/** The one voice bubble that animates while its clip plays. */
public class IMNChatPlayVoiceManager {
    private static WeakReference<ImageView> playingView;
    private static int stopRes;

    /** Starts the play animation (bgRes) on view; stopRes is shown again when it ends. */
    public static void showPlayAnimation(ImageView view, int bgRes, int stopResId) {
        if (view == null) return;
        playingView = new WeakReference<>(view);
        stopRes = stopResId;
        view.setImageResource(bgRes);
        Drawable drawable = view.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    public static void recycleAnimation() {
        ImageView view = playingView == null ? null : playingView.get();
        if (view != null) {
            Drawable drawable = view.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).stop();
            }
            view.setImageResource(stopRes);
        }
        playingView = null;
    }

    /** Stops the clip playing (before recording starts) and its animation. */
    public static void stopVoice() {
        RingToneHelper.Companion.getInstance().stopPlayVoice("IMNChatPlayVoiceManager");
        recycleAnimation();
    }
}
