// Stand-in for Umeng common SDK (com.umeng.commonsdk, analytics): keeps the init state; nothing is sent
// and there is no device id to give.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static boolean isInit = false;
    private static boolean logEnabled;
    private static boolean processEvent;

    public interface OnGetOaidListener {
        void onGetOaid(String oaid);
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        isInit = true;
    }

    public static void setProcessEvent(boolean enabled) {
        processEvent = enabled;
    }

    public static void getOaid(Context context, OnGetOaidListener listener) {
        if (listener != null) listener.onGetOaid("");
    }
}
