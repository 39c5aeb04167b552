// Stand-in for Sensors Analytics' click auto-track hooks (com.sensorsdata.analytics.android.autotrack.aop):
// analytics is not sent from here, so the hooks record nothing.
package com.sensorsdata.analytics.android.autotrack.aop;

import android.view.View;

public class SensorsDataAutoTrackHelper {
    public static void trackViewOnClick(View view) {
    }

    public static void trackTabLayoutSelected(Object listener, Object tab) {
    }
}
