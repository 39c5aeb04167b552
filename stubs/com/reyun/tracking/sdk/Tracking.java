// Stand-in for ReYun Tracking (com.reyun.tracking.sdk, ads tracking): nothing is reported, and it has
// no device ids to give.
package com.reyun.tracking.sdk;

import android.app.Application;
import android.content.Context;

public class Tracking {
    private static boolean debugMode;
    private static String appKey;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void preInit(Context context, String appKey) {
        Tracking.appKey = appKey;
    }

    public static void initWithKeyAndChannelId(Application application, InitParameters parameters) {
        appKey = parameters.appKey;
    }

    public static String getDeviceId() {
        return "";
    }

    public static String getOaid(Context context) {
        return "";
    }

    public static void setEvent(String event) {
    }
}
