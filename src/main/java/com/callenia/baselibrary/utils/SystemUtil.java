/*
 * Static lookups made through KBaseAgent's application context. Package name, label, and version
 * name and code come from PackageManager; brand and model come from Build; screen size comes from
 * the display metrics of the context passed in; and dates are formatted with SimpleDateFormat. The
 * version lookups fall back to "" and 0 when the package info cannot be read.
 */
package com.callenia.baselibrary.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's package, name and version, the device model, screen size and date text.
 */
public abstract class SystemUtil {

    private static Context context() {
        return KBaseAgent.Companion.getContext();
    }

    /**
     * Flags 0 asks for no extra package data; a NameNotFoundException becomes null, which both
     * version getters check for.
     */
    private static PackageInfo packageInfo() {
        try {
            return context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppPkg() {
        return context().getPackageName();
    }

    public static String getAppName() {
        return String.valueOf(context().getApplicationInfo().loadLabel(context().getPackageManager()));
    }

    public static String getAppVer() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getAppCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getModelAndModel() {
        return Build.BRAND + " " + Build.MODEL;
    }

    public static int getWidthPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeightPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getDate(long time) {
        return getDate(time, "yyyy-MM-dd");
    }

    public static String getDate(long time, String pattern) {
        // A new formatter is made on each call, so no formatter is shared between threads; time is
        // in epoch milliseconds and is shown in the default time zone and locale.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
