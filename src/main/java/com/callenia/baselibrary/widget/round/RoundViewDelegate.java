/*
 * Builds a GradientDrawable from stored fields and sets it as the owning view's background. The
 * constructor reads the rv_ attributes and draws once. Each setter then changes one field and
 * calls setBgSelector, which makes a new drawable every time instead of editing the old one. A
 * left-to-right gradient replaces the single colour while backgroundColors holds two or more
 * colours, and setBackgroundColor clears the gradient.
 */
package com.callenia.baselibrary.widget.round;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.callenia.baselibrary.R;

/**
 * Draws a round-cornered background (one colour or a left-to-right gradient) with an optional
 * stroke behind the view it belongs to; radius and stroke width are in dp.
 */
public class RoundViewDelegate {

    private final View view;
    private final float density;
    private int backgroundColor;
    private int[] backgroundColors;
    private int strokeColor;
    private int strokeWidth;
    private int cornerRadius;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        this.density = context.getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundView);
        backgroundColor = ta.getColor(R.styleable.RoundView_rv_backgroundColor, 0);
        strokeColor = ta.getColor(R.styleable.RoundView_rv_strokeColor, 0);
        // Width and radius are read as plain integers in dp and converted to pixels only in
        // setBgSelector.
        strokeWidth = ta.getInt(R.styleable.RoundView_rv_strokeWidth, 0);
        cornerRadius = ta.getInt(R.styleable.RoundView_rv_cornerRadius, 0);
        ta.recycle();
        setBgSelector();
    }

    public int getBackgroundColor() { return backgroundColor; }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
        backgroundColors = null;
        setBgSelector();
    }

    public int[] getBackgroundColors() { return backgroundColors; }

    /**
     * Null, or an array of fewer than two colours, leaves the single backgroundColor in use.
     */
    public void setBackgroundColors(int[] colors) {
        backgroundColors = colors;
        setBgSelector();
    }

    public int getStrokeColor() { return strokeColor; }

    public void setStrokeColor(int color) {
        strokeColor = color;
        setBgSelector();
    }

    public int getStrokeWidth() { return strokeWidth; }

    public void setStrokeWidth(int widthDp) {
        strokeWidth = widthDp;
        setBgSelector();
    }

    public int getCornerRadius() { return cornerRadius; }

    public void setCornerRadius(int radiusDp) {
        cornerRadius = radiusDp;
        setBgSelector();
    }

    /**
     * Public so a caller can redraw after changing several properties, though each call allocates
     * a new drawable.
     */
    public void setBgSelector() {
        GradientDrawable bg = new GradientDrawable();
        if (backgroundColors != null && backgroundColors.length > 1) {
            bg.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            bg.setColors(backgroundColors);
        } else {
            bg.setColor(backgroundColor);
        }
        // Radius 8 at density 2.75 gives 22 px.
        bg.setCornerRadius(cornerRadius * density);
        // The cast truncates, so a 1 dp stroke at density 2.75 is 2 px. A width of 0 gives no
        // visible border.
        bg.setStroke((int) (strokeWidth * density), strokeColor);
        view.setBackground(bg);
    }
}
