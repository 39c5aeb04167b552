/*
 * ViewPager2 calls transformPage for each page with its offset from the centre; pages at or left
 * of the centre stay whole, pages to the right fade and shrink in place.
 */
package zyxd.fish.live.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Pages slide over each other: the page leaving to the right fades and shrinks behind the next.
 */
public class DepthPageTransformer2 implements ViewPager2.PageTransformer {

    private static final float MIN_SCALE = 0.75f;

    private final ViewPager2 viewPager;

    public DepthPageTransformer2(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        int pageWidth = page.getWidth();
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
        } else if (position <= 0) {
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else {
            page.setAlpha(1 - position);
            // Cancels the pager's own slide, so the leaving page stays put while the next one
            // moves over it.
            page.setTranslationX(pageWidth * -position);
            // At position 0.5 the scale is 0.75 + 0.25 × 0.5 = 0.875 and alpha is 0.5; at 1 it
            // reaches MIN_SCALE with alpha 0.
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
