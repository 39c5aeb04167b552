// Stand-in for pager2Banner's Banner (com.to.aboomy.pager2banner): a looping banner over ViewPager2 that
// shows any RecyclerView adapter's items as pages, turns them on a timer and tells its indicator the page.
// With more than one page, a copy of the last page sits before the first and a copy of the first after
// the last (pager item 1 is the first page), unless a subclass turns the loop off.
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.PageTurner;

public class Banner extends RelativeLayout {
    private final ViewPager2 pager;
    private final PageTurner turner;
    private final LoopAdapter loop = new LoopAdapter();
    private Indicator indicator;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        turner = new PageTurner(pager, loop::realCount, loop::side);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (indicator != null) indicator.onPageScrolled(loop.real(position), positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                if (indicator != null) indicator.onPageSelected(loop.real(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                int n = loop.realCount();
                if (state == ViewPager2.SCROLL_STATE_IDLE && loop.side() > 0) {
                    if (pager.getCurrentItem() == 0) pager.setCurrentItem(n, false);
                    else if (pager.getCurrentItem() == n + 1) pager.setCurrentItem(1, false);
                }
                if (indicator != null) indicator.onPageScrollStateChanged(state);
            }
        });
    }

    public Banner setAdapter(RecyclerView.Adapter adapter) {
        return setAdapter(adapter, 0);
    }

    /** Shows the adapter's items, starting at the given item. */
    public Banner setAdapter(RecyclerView.Adapter adapter, int startPosition) {
        loop.setInner(adapter);
        pager.setAdapter(loop);
        if (indicator != null) indicator.initIndicatorCount(loop.realCount());
        pager.setCurrentItem(startPosition + loop.side(), false);
        turner.start();
        return this;
    }

    /** A subclass whose callers turn it by the app's own page indices shows the pages once, with no loop copies. */
    protected void setLoop(boolean looping) {
        loop.looping = looping;
    }

    public Banner setAutoPlay(boolean autoPlay) {
        turner.setAutoPlay(autoPlay);
        turner.start();
        return this;
    }

    public Banner setAutoTurningTime(long millis) {
        turner.setInterval(millis);
        return this;
    }

    public Banner setIndicator(Indicator indicator) {
        if (this.indicator != null) removeView(this.indicator.getView());
        this.indicator = indicator;
        if (indicator.getView().getParent() != null) ((ViewGroup) indicator.getView().getParent()).removeView(indicator.getView());
        addView(indicator.getView(), indicator.getParams());
        if (loop.inner != null) indicator.initIndicatorCount(loop.realCount());
        return this;
    }

    /** Neighbouring pages show by reveal dp on each side, pages set apart by margin dp. */
    public Banner setPageMargin(int reveal, int margin) {
        int px = dp(reveal + margin);
        RecyclerView inner = (RecyclerView) pager.getChildAt(0);
        if (pager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) inner.setPadding(px, 0, px, 0);
        else inner.setPadding(0, px, 0, px);
        inner.setClipToPadding(false);
        pager.setPageTransformer(new MarginPageTransformer(dp(margin)));
        return this;
    }

    public Banner addItemDecoration(RecyclerView.ItemDecoration decoration) {
        pager.addItemDecoration(decoration);
        return this;
    }

    public ViewPager2 getViewPager2() {
        return pager;
    }

    /** Blocks the user's swipes too: a disabled banner turns only by itself. */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        pager.setUserInputEnabled(enabled);
    }

    public void stopTurning() {
        turner.stop();
    }

    /** Stops the timer and lets go of the adapter. */
    public void cleanup() {
        turner.stop();
        pager.setAdapter(null);
        loop.setInner(null);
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

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
