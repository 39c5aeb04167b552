/*
 * Draws a track line across the padded width, a fill line to the thumb and a round thumb, all at
 * the vertical centre. setProgress changes progress without notifying the listener. A touch event
 * moves progress and notifies the listener: onProgressChanged during the gesture and onProgressEnd
 * on release or cancel, both with fromUserTouch true.
 */
package com.callenia.baselibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A horizontal slider whose progress runs from 0 to 1; dragging it reports the new value. */
public class ProgressBar extends View {

    public interface OnProgressChangedListener {
        void onProgressChanged(ProgressBar progressBar, float progress, boolean fromUserTouch);

        void onProgressEnd(ProgressBar progressBar, float progress, boolean fromUserTouch);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress = 0f;
    private OnProgressChangedListener listener;
    private boolean negativeable;

    public ProgressBar(Context context) {
        this(context, null);
    }

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0x33FFFFFF);
        progressPaint.setColor(0xFFFFFFFF);
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeWidth(stroke);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    /** Centres the bar on zero: the fill runs from the middle to the thumb. */
    public void setNegativeable(boolean negativeable) {
        this.negativeable = negativeable;
        invalidate();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Before layout, or when the padding fills the view, touches are ignored and false is
        // returned, so the gesture is not taken.
        if (width <= 0) return false;
        // The touch x is mapped across the padded width and clamped. With left padding 10, no
        // right padding and a view width of 210, a touch at x 110 gives (110 - 10) / 200 = 0.5.
        progress = Math.max(0f, Math.min(1f, (event.getX() - getPaddingLeft()) / width));
        invalidate();
        if (listener != null) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                listener.onProgressEnd(this, progress, true);
            } else {
                listener.onProgressChanged(this, progress, true);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        canvas.drawLine(left, y, right, y, trackPaint);
        float x = left + (right - left) * progress;
        // With negativeable the fill starts at the middle, so progress below 0.5 draws it
        // leftwards from the centre; the progress value itself still runs from 0 to 1.
        canvas.drawLine(negativeable ? (left + right) / 2 : left, y, x, y, progressPaint);
        // The thumb radius is twice the stroke width, 6 dp.
        canvas.drawCircle(x, y, progressPaint.getStrokeWidth() * 2, progressPaint);
    }
}
