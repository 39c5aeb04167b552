package com.callenia.baselibrary.loading;

import android.app.Activity;

/**
 * The one loading dialog on screen: show puts it over an activity, close takes it away.
 */
public abstract class MyLoadViewManager {
    private static MyLoadView loadView;

    public static void show(Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        close();
        loadView = new MyLoadView(activity);
        loadView.show();
    }

    public static void close() {
        if (loadView != null) {
            loadView.close();
            loadView = null;
        }
    }
}
