package com.callenia.baselibrary.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

/**
 * Keeps the application, the activity on top and the pages other code reaches for (home, login,
 * register, video call page).
 */
public abstract class ZyBaseAgent {
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());
    public static Application application;
    public static Activity activity;
    public static Object appCommonJSFace;
    private static Activity loginPage;
    private static Activity videoPage;

    public static void cacheApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static void cacheActivity(Activity act) {
        activity = act;
    }

    public static FragmentActivity getActivity() {
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }

    /** Hands the current activity to the callback when there is one still running. */
    public static void getActivity(com.callenia.baselibrary.callback.CallbackActivity callback) {
        if (activity != null && !activity.isFinishing()) callback.back(activity);
    }

    public static void cacheHomeActivity(Activity act) {
        activity = act;
    }

    public static void cacheHomePage(Activity act) {
        activity = act;
    }

    public static Activity getLoginPage() {
        return loginPage;
    }

    /** The register pages come before login ends; getLoginPage hands back the one cached last. */
    public static void cacheRegisterPage(Activity act, String name) {
        loginPage = act;
    }

    /** The call or answer page that opened last; its timers and heartbeats run while it is open. */
    public static void cacheVideoPage(Activity act) {
        videoPage = act;
    }

    public static Activity getVideoPage() {
        return videoPage;
    }

    public static void clearVideoPage() {
        videoPage = null;
    }

    public static void setAppCommonJSFace(Object face) {
        appCommonJSFace = face;
    }
}
