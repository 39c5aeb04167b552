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

    public GiftAnimListener(SVGAImageView svgaView, FinishLister finishLister) {
        this.svgaView = svgaView;
        this.finishLister = finishLister;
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
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onStep(int frame, double percentage) {
    }
}
