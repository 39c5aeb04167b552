package com.callenia.baselibrary.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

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

    /** The page in front, as the screens (all FragmentActivity) take it. */
    public static androidx.fragment.app.FragmentActivity getActivity() {
        return activity instanceof androidx.fragment.app.FragmentActivity ? (androidx.fragment.app.FragmentActivity) activity : null;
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
