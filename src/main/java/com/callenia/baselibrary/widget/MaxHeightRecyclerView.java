/*
 * Caps how tall the list measures. While maxHeight is positive, onMeasure replaces the parent's
 * height spec with an AT_MOST spec of maxHeight pixels, so the list wraps its items below the cap
 * and scrolls beyond it.
 */
package com.callenia.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView that grows with its items up to a maximum height, then scrolls. */
public class MaxHeightRecyclerView extends RecyclerView {

    private int maxHeight = 0;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Takes pixels. Zero or less turns the cap off, and requestLayout makes the change show at the
     * next layout.
     */
    public void setMaxHeight(int maxHeightPx) {
        this.maxHeight = maxHeightPx;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight > 0) {
            // The parent's own spec is dropped, so a parent offering EXACTLY 800 with a cap of 500
            // becomes AT_MOST 500.
            heightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
