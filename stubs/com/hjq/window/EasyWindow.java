// Stand-in for EasyWindow's EasyWindow (com.hjq.window): a window over one activity, here a view
// laid over the activity's content.
package com.hjq.window;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class EasyWindow {
    private final Activity activity;
    private View contentView;

    private EasyWindow(Activity activity) {
        this.activity = activity;
    }

    public static EasyWindow with(Activity activity) {
        return new EasyWindow(activity);
    }

    public EasyWindow setContentView(View view) {
        contentView = view;
        return this;
    }

    /**
     * Adds the view into the activity's content layout, where EasyWindow puts it in a separate
     * window through WindowManager.
     */
    public EasyWindow show() {
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(contentView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        EasyWindowManager.windows.add(this);
        return this;
    }

    public void cancel() {
        if (EasyWindowManager.windows.remove(this)) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
    }
}
