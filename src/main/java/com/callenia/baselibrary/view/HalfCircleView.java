/*
 * Draws a gauge: a grey upper half arc, a coloured arc over it that sweeps clockwise from the left
 * end in proportion to value, and up to three centred text lines. Each setter stores its value and
 * invalidates, and onDraw derives all geometry from the view's width.
 */
package com.callenia.baselibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An upper half ring filled to the value (0 to 100), with a hint line, a second hint line and,
 * when shown, a unit line in its middle.
 */
public class HalfCircleView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float value = 0f;
    private String hint = "";
    private String secondHint = "";
    private String unit = "";
    private boolean showUnit = true;

    public HalfCircleView(Context context) {
        this(context, null);
    }

    public HalfCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(8 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(13 * density);
        textPaint.setColor(0xFF333333);
    }

    public void setValue(float value) {
        // Out-of-range values are clamped: 130 draws a full half arc and -5 an empty one.
        this.value = Math.max(0, Math.min(100, value));
        invalidate();
    }

    public void setHint(String hint) {
        this.hint = hint;
        invalidate();
    }

    public void setSecondHint(String secondHint) {
        this.secondHint = secondHint;
        invalidate();
    }

    public void setUnit(String unit) {
        this.unit = unit;
        invalidate();
    }

    public void setShowUnit(boolean showUnit) {
        this.showUnit = showUnit;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = ringPaint.getStrokeWidth() / 2;
        // The oval is a square the size of the view's width, inset by half the stroke so the
        // stroke stays inside it; the view's height is not used.
        oval.set(half, half, getWidth() - half, getWidth() - half);
        ringPaint.setColor(0xFFEEEEEE);
        // Angle 180 is the nine o'clock point and the sweep runs clockwise over the top, so value
        // 50 sweeps 90 degrees and ends at twelve o'clock.
        canvas.drawArc(oval, 180, 180, false, ringPaint);
        ringPaint.setColor(0xFFFF4F8B);
        canvas.drawArc(oval, 180, 180 * value / 100f, false, ringPaint);
        float cx = getWidth() / 2f;
        float line = textPaint.getTextSize() * 1.4f;
        // The lines are one step of 1.4 text sizes apart: the hint one step above the circle's
        // centre height, the second hint on it and the unit one step below.
        float y = getWidth() / 2f - line;
        canvas.drawText(hint == null ? "" : hint, cx, y, textPaint);
        canvas.drawText(secondHint == null ? "" : secondHint, cx, y + line, textPaint);
        if (showUnit) canvas.drawText(unit == null ? "" : unit, cx, y + 2 * line, textPaint);
    }
}
