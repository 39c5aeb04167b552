/*
 * Builds a new GradientDrawable on each call, with a fill, a stroke and one radius for all
 * corners, and sets it as the view's background in place of the old one. A null view is ignored.
 */
package zyxd.fish.live.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Gives a view a rounded background with a fill and a stroke.
 */
public final class CornerViewUtil {

    private CornerViewUtil() {
    }

    public static void setRadius(View view, String bgColor, String strokeColor, int strokeWidth, float radius) {
        if (view == null) return;
        GradientDrawable drawable = new GradientDrawable();
        // Both colours must be strings Color.parseColor accepts, such as "#FF0000"; otherwise it
        // throws.
        drawable.setColor(Color.parseColor(bgColor));
        drawable.setStroke(strokeWidth, Color.parseColor(strokeColor));
        // The radius and the stroke width are in pixels.
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }
}
