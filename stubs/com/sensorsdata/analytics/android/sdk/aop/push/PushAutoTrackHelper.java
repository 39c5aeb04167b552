// Stand-in for Sensors Analytics' push hooks (com.sensorsdata.analytics.android.sdk.aop.push): nothing is recorded.
package com.sensorsdata.analytics.android.sdk.aop.push;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Both hooks are empty; the Sensors SDK reads push events from these intents.
 */
public class PushAutoTrackHelper {
    public static void onBroadcastReceiver(BroadcastReceiver receiver, Context context, Intent intent) {
    }

    public static void onServiceStartCommand(Service service, Intent intent, int flags, int startId) {
    }
}
