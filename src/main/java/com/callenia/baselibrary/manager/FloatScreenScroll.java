/*
 * Auto-scrolls a HorizontalScrollView by moving a position 2 px every 10 ms on ZyBaseAgent.HANDLER
 * until the position passes what the view can scroll to. It then runs the callback no sooner than
 * 5 s after start, plus 500 ms. start resets the state, blocks user touches and posts the task.
 * stop cancels the pending task and sets a flag that an already-posted run checks first.
 */
package com.callenia.baselibrary.manager;

import android.widget.HorizontalScrollView;

import com.callenia.baselibrary.callback.Callback;
import com.callenia.baselibrary.utils.ZyBaseAgent;

/**
 * 飘屏滚动
 * <p>
 */
public class FloatScreenScroll {

    private int count = 0;

    private boolean isUp = true;

    private Runnable task = null;

    private boolean stop = false;

    public void start(HorizontalScrollView scrollView, Callback cb) {
        stop();
        count = 0;
        isUp = true;
        stop = false;
        if (scrollView == null) {
            stop();
            return;
        }
        // Consumes every touch so the user cannot scroll the view while it is driven.
        scrollView.setOnTouchListener((v, event) -> true);
        long start = System.currentTimeMillis();
        task = new Runnable() {

            @Override
            public void run() {
                if (stop) return;
                if (isUp) {
                    count += 2;
                } else {
                    count -= 2;
                }

                if (scrollView == null) {
                    stop();
                    return;
                }
                int scrollX = scrollView.getScrollX() + 2;
                if (isUp) {
                    // HorizontalScrollView clamps scrollTo to its range, so once count passes the
                    // clamped scrollX plus 2, the end has been reached. For example, with 100 px
                    // of range, count 104 exceeds 100+2.
                    if (count > scrollX) {
                        isUp = false;
                        long end = System.currentTimeMillis();
                        long between = end - start;
                        // Tops the wait up to 5 s from start. Reaching the end at 3200 ms waits
                        // 1800+500 = 2300 ms, and anything past 5000 ms waits 500 ms.
                        if (between > 5000) {
                            between = 0;
                        } else {
                            between = 5000 - between;
                        }
                        ZyBaseAgent.HANDLER.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (cb != null) cb.callback();
                            }
                        }, between + 500);
                        // Returning without reposting ends the scrolling. Only the delayed
                        // callback remains, and stop does not remove it.
                        return;
                    }
                } else {
                    if (count < 0) {
                        isUp = true;
                    }
                }
                scrollView.scrollTo(count, 0);
                ZyBaseAgent.HANDLER.postDelayed(this, 10);
            }
        };
        ZyBaseAgent.HANDLER.post(task);
    }

    public void stop() {
        if (task != null) {
            ZyBaseAgent.HANDLER.removeCallbacks(task);
            task = null;
        }
        count = 0;
        isUp = true;
        // The flag makes a run that was already dequeued return at once, even after
        // removeCallbacks.
        stop = true;
    }

}
