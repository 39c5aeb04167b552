// Stand-in for Sensors Analytics' app-exit hook (com.sensorsdata.analytics.android.autotrack.aop): nothing is recorded.
package com.sensorsdata.analytics.android.autotrack.aop;

public class AppAopHelper {
    public static void onAppExit() {
    }
}
