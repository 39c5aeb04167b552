package zyxd.fish.live.utils;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Playback callback of a gift animation: when it ends, the view stops and the caller is told.
 */
public class GiftAnimListener implements SVGACallback {

    /** Told once the animation has played to its end. */
    public interface FinishLister {
        void onFinish();
    }

    /** Told of the end of a played animation, and of each step when it asks for them. */
    public interface PlayFinishListener {
        void finished();

        default void step() {
        }
    }

    private final SVGAImageView svgaView;
    private final FinishLister finishLister;
    private final PlayFinishListener playFinishListener;

    public GiftAnimListener(SVGAImageView svgaView, FinishLister finishLister) {
        this.svgaView = svgaView;
        this.finishLister = finishLister;
        this.playFinishListener = null;
    }

    /** The form that tells a PlayFinishListener; type marks it (1). */
    public GiftAnimListener(SVGAImageView svgaView, PlayFinishListener listener, int type) {
        this.svgaView = svgaView;
        this.finishLister = null;
        this.playFinishListener = listener;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onFinished() {
        if (svgaView != null) {
            svgaView.stopAnimation();
        }
        if (finishLister != null) {
            finishLister.onFinish();
        }
        if (playFinishListener != null) {
            playFinishListener.finished();
        }
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onStep(int frame, double percentage) {
        if (playFinishListener != null) {
            playFinishListener.step();
        }
    }
}
