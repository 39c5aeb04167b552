// Part of the banner stand-ins (BannerViewPager here, pager2banner's Banner): turns a ViewPager2 forward
// on a timer while auto play is on, pausing while the user drags; past the last page it jumps to the start.
package com.zhpan.bannerview;

import android.os.Handler;
import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import java.util.function.IntSupplier;

public final class PageTurner {
    private final ViewPager2 pager;
    private final IntSupplier realCount;
    private final IntSupplier startPosition;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean autoPlay;
    private boolean smoothly = true;
    private long interval = 3000;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (pager.getAdapter() != null && realCount.getAsInt() > 1) {
                int next = pager.getCurrentItem() + 1;
                if (next >= pager.getAdapter().getItemCount()) pager.setCurrentItem(startPosition.getAsInt(), false);
                else pager.setCurrentItem(next, smoothly);
            }
            handler.postDelayed(this, interval);
        }
    };

    public PageTurner(ViewPager2 pager, IntSupplier realCount, IntSupplier startPosition) {
        this.pager = pager;
        this.realCount = realCount;
        this.startPosition = startPosition;
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) stop();
                else if (state == ViewPager2.SCROLL_STATE_IDLE) start();
            }
        });
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setSmoothly(boolean smoothly) {
        this.smoothly = smoothly;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void start() {
        handler.removeCallbacks(turn);
        if (autoPlay && realCount.getAsInt() > 1) handler.postDelayed(turn, interval);
    }

    public void stop() {
        handler.removeCallbacks(turn);
    }
}
