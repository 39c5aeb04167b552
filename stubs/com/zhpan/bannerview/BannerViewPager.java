// Stand-in for BannerViewPager (com.zhpan.bannerview): a banner over ViewPager2 that turns pages on a
// timer, loops, shows the neighbours' edges (reveal width), scales side pages and rounds its corners.
// It draws no indicator (the app always hides it) and keeps ViewPager2's own scroll speed.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public class BannerViewPager<T> extends RelativeLayout {
    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private final ViewPager2 pager;
    private final PageTurner turner;
    private BaseBannerAdapter<T> adapter;
    private boolean canLoop = true;
    private int scrollDuration;
    private int indicatorVisibility = VISIBLE;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        turner = new PageTurner(pager, () -> adapter == null ? 0 : adapter.getListSize(),
                () -> adapter == null ? 0 : adapter.startPosition());
    }

    public BannerViewPager<T> setOrientation(int orientation) {
        pager.setOrientation(orientation);
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T> setScrollDuration(int duration) {
        this.scrollDuration = duration;
        return this;
    }

    public BannerViewPager<T> setAutoPlaySmoothly(boolean smoothly) {
        turner.setSmoothly(smoothly);
        return this;
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        turner.setAutoPlay(autoPlay);
        return this;
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        this.indicatorVisibility = visibility;
        return this;
    }

    /** Lets the previous and next pages show by the given widths (px). */
    public BannerViewPager<T> setRevealWidth(int left, int right) {
        RecyclerView inner = (RecyclerView) pager.getChildAt(0);
        if (pager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) inner.setPadding(left, 0, right, 0);
        else inner.setPadding(0, left, 0, right);
        inner.setClipToPadding(false);
        return this;
    }

    /** Side pages shrink towards pageScale as they move off centre. */
    public BannerViewPager<T> setPageStyle(int pageStyle, float pageScale) {
        // The pageStyle argument is ignored, so every call installs this same scaling transformer.
        // The library chooses the transform by pageStyle.
        pager.setPageTransformer((page, position) -> {
            float s = 1f - Math.min(1f, Math.abs(position)) * (1f - pageScale);
            if (pager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) page.setScaleY(s);
            else page.setScaleX(s);
        });
        return this;
    }

    public BannerViewPager<T> setRoundCorner(int radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        // A listener passed before setAdapter is dropped here, because it is kept only on the
        // adapter. The library keeps it on the banner itself, so there the order of the two calls
        // does not matter.
        if (adapter != null) adapter.pageClickListener = listener;
        return this;
    }

    public void create(List<? extends T> data) {
        if (adapter == null) throw new IllegalStateException("You must set adapter for BannerViewPager");
        adapter.setData(data, canLoop);
        pager.setAdapter(adapter);
        pager.setCurrentItem(adapter.startPosition(), false);
        turner.start();
    }

    public void onPause() {
        turner.stop();
    }

    public void onDestroy() {
        turner.stop();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        turner.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        turner.stop();
        super.onDetachedFromWindow();
    }
}
