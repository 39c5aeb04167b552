/*
 * Draws a single arc from twelve o'clock clockwise, sweeping 360 degrees times progress over 100.
 * setProgress clamps the value and either applies it at once or animates from the current value
 * over 300 ms.
 */
package com.callenia.baselibrary.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring filled clockwise from the top to the progress (0 to 100), optionally animated. */
public class MyCircleProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress = 0f;
    private ValueAnimator animator;

    public MyCircleProgressView(Context context) {
        this(context, null);
    }

    public MyCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFFFF4F8B);
    }

    public void setProgress(int value, boolean animate) {
        float target = Math.max(0, Math.min(100, value));
        // A running animation is cancelled first so two animators never write progress at the same
        // time; the new one starts from wherever the old one stopped.
        if (animator != null) animator.cancel();
        if (!animate) {
            progress = target;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(300);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = paint.getStrokeWidth() / 2;
        // The oval is inset by half the stroke on every side so the ring fits the view. With
        // unequal width and height the ring is an ellipse.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, -90, 360 * progress / 100f, false, paint);
    }
}
