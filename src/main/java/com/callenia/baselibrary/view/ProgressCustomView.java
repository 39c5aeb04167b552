/*
 * Fills a rectangle from the left edge across the current percent of the width, at full height.
 * setCurrent clamps the value to 0 to 100 and redraws.
 */
package com.callenia.baselibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A horizontal bar filled to the current percent (0 to 100). */
public class ProgressCustomView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int current = 0;

    public ProgressCustomView(Context context) {
        this(context, null);
    }

    public ProgressCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFF4F8B);
    }

    public void setCurrent(int percent) {
        current = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The product is divided as a float: a width of 301 at 45 percent ends the fill at 135.45
        // px.
        canvas.drawRect(0, 0, getWidth() * current / 100f, getHeight(), paint);
    }
}
