/*
 * Follows activity lifecycle calls by simple class name: onResume makes a page the front page and
 * adds it to the started list, onStop takes it out again, and each of these calls then runs the
 * one registered Callback. isAppFront holds while any page is started, and isCallingPage checks
 * the front page against the two call screens.
 */
package com.callenia.baselibrary.manager;

import android.app.Activity;

import com.callenia.baselibrary.callback.Callback;

import java.util.ArrayList;
import java.util.List;

/** Keeps which pages are started and which one is in front, for code that must know it. */
public class PageManager {

    private static final List<String> startedPages = new ArrayList<>();
    private static String frontPage;
    private static Callback callback;

    public static void setCallback(Callback cb) {
        callback = cb;
    }

    public static void onCreate(Activity activity) {
    }

    public static void onResume(Activity activity) {
        String name = activity.getClass().getSimpleName();
        frontPage = name;
        if (!startedPages.contains(name)) startedPages.add(name);
        notifyChange();
    }

    public static void onStop(Activity activity) {
        String name = activity.getClass().getSimpleName();
        startedPages.remove(name);
        // A new page resumes before the old one stops, so the old page's stop leaves the newcomer
        // in front; only stopping the front page itself clears it.
        if (name.equals(frontPage)) frontPage = null;
        notifyChange();
    }

    public static boolean isPageOnFront(String pageName) {
        return pageName != null && pageName.equals(frontPage);
    }

    public static boolean isCallingPage() {
        // Compares simple class names, so any activity class named CallActivity or AnswerActivity
        // counts.
        return isPageOnFront("CallActivity") || isPageOnFront("AnswerActivity");
    }

    public static boolean isAppFront() {
        // Turns false only after every started page has stopped.
        return !startedPages.isEmpty();
    }

    private static void notifyChange() {
        if (callback != null) callback.callback();
    }
}
