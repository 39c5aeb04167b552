package com.callenia.baselibrary.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Remembers the page the user was on before a call, to return to it when the call ends. */
public class CallPageManager {

    private static WeakReference<Activity> lastPage;

    /** Called as a call starts from this page. */
    public static void init(Activity activity) {
        lastPage = new WeakReference<>(activity);
    }

    /** Called as a page comes to front; the call pages themselves are not kept. */
    public static void cachePage(Activity activity) {
        String name = activity.getClass().getSimpleName();
        if ("CallActivity".equals(name) || "AnswerActivity".equals(name)) return;
        lastPage = new WeakReference<>(activity);
    }

    public static Activity getCallLatPage() {
        Activity activity = lastPage == null ? null : lastPage.get();
        return activity == null || activity.isFinishing() ? null : activity;
    }
}
