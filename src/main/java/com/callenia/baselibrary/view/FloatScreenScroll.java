/*
 * Auto-scrolls a HorizontalScrollView once on the shared ZyBaseAgent.HANDLER. start() blocks
 * touches and posts a task that advances the scroll 2 px every 10 ms until the view stops
 * following. It then swaps in a one-shot task that waits 2 s, fires the callback and jumps back to
 * the start. The task field always holds whichever runnable is pending, so stop() can cancel it.
 */
package com.callenia.baselibrary.view;

import android.widget.HorizontalScrollView;

import com.callenia.baselibrary.callback.Callback;
import com.callenia.baselibrary.utils.ZyBaseAgent;

public class FloatScreenScroll {
    private Runnable task;
    private int count = 0;
    private boolean isUp = true;
    private boolean stop = false;

    public void start(final HorizontalScrollView view, final Callback callback) {
        // Cancels any earlier run first; the flags are then set again because stop() leaves stop
        // set to true.
        stop();
        count = 0;
        isUp = true;
        stop = false;
        if (view == null) {
            stop();
            return;
        }
        // The listener consumes every touch so the user cannot scroll the view, and it stays in
        // place after the run ends.
        view.setOnTouchListener((v, event) -> true);
        final long SCROLLTIMEMILLIS = System.currentTimeMillis();
        task = new Runnable() {
            @Override
            public void run() {
                if (stop) {
                    return;
                }
                if (isUp) {
                    count = count + 2;
                } else {
                    count = count - 2;
                }
                if (view == null) {
                    stop();
                    return;
                }
                // The view caps scrollX at its maximum, so the end is reached once count runs more
                // than 2 ahead of it. With a maximum of 100, count 102 gives scrollX 100 and a
                // limit of 102, then count 104 exceeds 102.
                final int SCREENWIDTH = view.getScrollX() + 2;
                if (isUp) {
                    if (count > SCREENWIDTH) {
                        isUp = false;
                        final long UPMILLIS = System.currentTimeMillis();
                        task = new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.callback();
                                }
                                view.scrollTo(0, 0);
                            }
                        };
                        ZyBaseAgent.HANDLER.postDelayed(task, 2000);
                        return;
                    }
                } else {
                    if (count < 0) {
                        isUp = true;
                    }
                }
                view.scrollTo(count, 0);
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
        stop = true;
    }
}
