// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGAImageView): a plain ImageView that draws no animation; it
// keeps the playing state and reports a step, repeats and the end of a finite run to the callback.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SVGACallback callback;
    private SVGAVideoEntity videoItem;
    private FillMode fillMode = FillMode.Forward;
    private int loops;
    private boolean animating;
    private boolean clearsAfterDetached = true;
    private int run;

    public enum FillMode { Backward, Forward, Clear }

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    /**
     * Only stores the entity; SVGAPlayer's view also wraps it in an SVGADrawable and shows it.
     */
    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public FillMode getFillMode() {
        return fillMode;
    }

    public void setFillMode(FillMode fillMode) {
        this.fillMode = fillMode;
    }

    public int getLoops() {
        return loops;
    }

    /** 0 plays until stopped. */
    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void setClearsAfterDetached(boolean clearsAfterDetached) {
        this.clearsAfterDetached = clearsAfterDetached;
    }

    public void startAnimation() {
        stepToFrame(0, true);
    }

    /**
     * SVGAPlayer steps through frames over time; here one posted task reports a single step, then
     * for loops above 0 every repeat and the finish at once, so loops 3 gives one step, two
     * repeats, then the finish. Bumping run drops a posted task that pause, stop or a newer call
     * overtook.
     */
    public void stepToFrame(int frame, boolean andPlay) {
        if (videoItem == null) return;
        int current = ++run;
        animating = andPlay;
        handler.post(() -> {
            if (current != run) return;
            if (callback != null) callback.onStep(frame, 0.0);
            if (!animating || loops <= 0) return;
            for (int i = 1; i < loops; i++) {
                if (callback != null) callback.onRepeat();
            }
            animating = false;
            if (fillMode == FillMode.Clear) setImageDrawable(null);
            if (callback != null) callback.onFinished();
        });
    }

    public void pauseAnimation() {
        run++;
        animating = false;
        if (callback != null) callback.onPause();
    }

    public void stopAnimation() {
        stopAnimation(fillMode == FillMode.Clear);
    }

    public void stopAnimation(boolean clear) {
        run++;
        animating = false;
        if (clear) setImageDrawable(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation(clearsAfterDetached);
    }
}
