// Stand-in for VAP (com.tencent.qgame.animplayer.AnimView): a plain FrameLayout that draws nothing; startPlay reports
// start, one rendered frame and completion (or failure for a missing file) to the listener.
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.util.ScaleType;

import java.io.File;

public class AnimView extends FrameLayout {
    public static final int REPORT_ERROR_TYPE_FILE_ERROR = 10007;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IAnimListener animListener;
    private int loop = 1;
    private ScaleType scaleType = ScaleType.FIT_XY;

    public AnimView(Context context) {
        super(context);
    }

    public AnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimListener(IAnimListener listener) {
        animListener = listener;
    }

    public void setLoop(int loop) {
        this.loop = loop;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    /**
     * Reports playback on the main thread, in order: config ready, start, a single render of frame
     * 0, completion and destroy. The loop count and scale type are stored but never read, and
     * nothing is drawn, whereas VAP decodes the file and reports a render for every frame.
     */
    public void startPlay(File file) {
        handler.post(() -> {
            if (file == null || !file.isFile()) {
                if (animListener != null) animListener.onFailed(REPORT_ERROR_TYPE_FILE_ERROR, "file not found: " + file);
                return;
            }
            AnimConfig config = new AnimConfig();
            if (animListener != null && !animListener.onVideoConfigReady(config)) return;
            if (animListener != null) animListener.onVideoStart();
            if (animListener != null) animListener.onVideoRender(0, config);
            if (animListener != null) animListener.onVideoComplete();
            if (animListener != null) animListener.onVideoDestroy();
        });
    }
}
