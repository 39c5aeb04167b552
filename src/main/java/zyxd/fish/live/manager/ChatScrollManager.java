/*
 * Auto-scrolls one HorizontalScrollView at a time, using static state shared by every caller.
 * show() registers the view and posts a main-thread task. Every 30 ms the task moves the view 2 px
 * and re-posts itself, wrapping to the start at the end. onDestroy() cancels the task and hides
 * the view; the task also calls it itself once the page is finishing.
 */
package zyxd.fish.live.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.HorizontalScrollView;

/** Scrolls the chat page's scroll bar across its content, over and over, until onDestroy. */
public class ChatScrollManager {

    private static final long STEP_DELAY = 30;
    private static final int STEP_PX = 2;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static HorizontalScrollView scrollView;
    private static Runnable stepTask;

    public static void show(Activity activity, HorizontalScrollView view, boolean restart) {
        if (activity == null || view == null) {
            return;
        }
        // A different view replaces the current one, so the old view is stopped and hidden before
        // the new view is taken over.
        if (scrollView != view) {
            onDestroy();
        }
        scrollView = view;
        view.setVisibility(View.VISIBLE);
        if (restart) {
            view.scrollTo(0, 0);
        }
        // If a task is already running, it is kept and simply reads the new scrollView on its next
        // tick, so repeated show calls never stack tasks.
        if (stepTask != null) {
            return;
        }
        stepTask = new Runnable() {
            @Override
            public void run() {
                HorizontalScrollView sv = scrollView;
                // This finishing check uses the activity passed to the show call that created the
                // task.
                if (sv == null || activity.isFinishing()) {
                    onDestroy();
                    return;
                }
                // Example: a 1000 px child in a 400 px view gives max 600, so one sweep takes 300
                // steps (about 9 s). If the child is narrower than the view, max is negative and
                // the view stays at 0.
                int max = sv.getChildCount() == 0 ? 0 : sv.getChildAt(0).getWidth() - sv.getWidth();
                sv.scrollTo(sv.getScrollX() >= max ? 0 : sv.getScrollX() + STEP_PX, 0);
                handler.postDelayed(this, STEP_DELAY);
            }
        };
        handler.postDelayed(stepTask, STEP_DELAY);
    }

    public static void onDestroy() {
        if (stepTask != null) {
            handler.removeCallbacks(stepTask);
            stepTask = null;
        }
        if (scrollView != null) {
            scrollView.setVisibility(View.GONE);
            scrollView = null;
        }
    }
}
