/*
 * Keeps progress and totalProgress, redraws after each change, and in onDraw strokes an arc
 * starting at the top whose sweep is progress's share of a full circle, capped at a full ring.
 * totalProgress starts at 60.
 */
package zyxd.fish.live.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** The ring around the voice-hello record button: filled clockwise from the top to progress / total seconds. */
public class VoiceProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private int totalProgress = 60;

    public VoiceProgressView(Context context) {
        this(context, null);
    }

    public VoiceProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // A 3 dp stroke, turned into pixels by the screen density.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFFFF4F8B);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setTotalProgress(int totalProgress) {
        this.totalProgress = totalProgress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A total of zero or less draws nothing, which also keeps the division below from dividing
        // by zero.
        if (totalProgress <= 0) {
            return;
        }
        float half = paint.getStrokeWidth() / 2;
        // Inset by half the stroke so the ring is not cut off at the view's edges.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        // Angle 0 is three o'clock, so -90 starts at the top; progress 15 of 60 sweeps 90 degrees,
        // and progress above the total draws the full ring.
        canvas.drawArc(oval, -90, 360f * Math.min(progress, totalProgress) / totalProgress, false, paint);
    }
}
