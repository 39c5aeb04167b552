// Stand-in for Sensors Analytics (com.sensorsdata.analytics.android.sdk; the served SDK would send events
// to the server url the code names). Events go through the registered property plugins and are logged
// when logging is on; nothing is sent. The anonymous id is made once per run.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.util.Log;

import com.sensorsdata.analytics.android.sdk.plugin.property.SAPropertyPlugin;
import com.sensorsdata.analytics.android.sdk.plugin.property.beans.SAPropertiesFetcher;
import com.sensorsdata.analytics.android.sdk.plugin.property.beans.SAPropertyFilter;

import org.json.JSONObject;

import java.util.EnumSet;
import java.util.Set;
import java.util.UUID;

public class SensorsDataAPI {
    public enum AutoTrackEventType { APP_END }

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();
    private SAConfigOptions options = new SAConfigOptions("");
    private final Set<AutoTrackEventType> disabled = EnumSet.noneOf(AutoTrackEventType.class);
    private final String anonymousId = UUID.randomUUID().toString();
    private String loginId;

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
        INSTANCE.options = options;
    }

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public void track(String eventName, JSONObject properties) {
        JSONObject props = properties != null ? properties : new JSONObject();
        for (SAPropertyPlugin plugin : options.plugins) {
            if (plugin.isMatchedWithFilter(new SAPropertyFilter(eventName))) plugin.properties(new SAPropertiesFetcher(props));
        }
        if (options.logEnabled) Log.d("SA", eventName + " " + props + " login=" + loginId);
    }

    public void login(String loginId) {
        this.loginId = loginId;
    }

    public void logout() {
        this.loginId = null;
    }

    public String getAnonymousId() {
        return anonymousId;
    }

    public void disableAutoTrack(AutoTrackEventType type) {
        disabled.add(type);
    }
}
