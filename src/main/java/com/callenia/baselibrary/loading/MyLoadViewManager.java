package com.callenia.baselibrary.loading;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * The one loading dialog on screen: show puts it over an activity, close takes it away. Callers show and close it
 * from worker threads too (AlbumPresenter's upload thread), so both run on the main thread.
 */
public abstract class MyLoadViewManager {
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static MyLoadView loadView;

    public static void show(Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        onMain(() -> {
            if (activity.isFinishing()) return;
            closeNow();
            loadView = new MyLoadView(activity);
            loadView.show();
        });
    }

    public static void close() {
        onMain(MyLoadViewManager::closeNow);
    }

    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else main.post(r);
    }

    private static void closeNow() {
        if (loadView != null) {
            loadView.close();
            loadView = null;
        }
    }
}
