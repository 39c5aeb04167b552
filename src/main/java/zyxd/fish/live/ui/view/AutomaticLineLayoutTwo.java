/*
 * Flow layout: onMeasure walks the visible children in order, wrapping to a new line when the next
 * child would overrun the inner width, and adds up the tallest child of each line to get its own
 * height. onLayout repeats the same walk against its final bounds and places each child at the
 * running x and y. Both passes must wrap by the same rule, or children would be placed outside the
 * measured height. GONE children are skipped in both passes.
 */
package zyxd.fish.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** Lays its children out left to right, starting a new line when the next one does not fit. */
public class AutomaticLineLayoutTwo extends ViewGroup {
    public AutomaticLineLayoutTwo(Context context) {
        super(context);
    }

    public AutomaticLineLayoutTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Inner width: a spec size of 1080 with 20 padding on each side gives 1040.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The x > 0 test keeps a child that is wider than the whole line on the line it
            // starts, so an oversized child never leaves an empty line above it.
            if (x > 0 && x + w > maxWidth) {
                height += lineHeight;
                x = 0;
                lineHeight = 0;
            }
            x += w;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // The loop adds only finished lines, so the last line is added here; with no visible
        // children the height is padding alone.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // Width always takes the spec's size, whatever the mode.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same wrap rule as in onMeasure, shifted by the left padding.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
