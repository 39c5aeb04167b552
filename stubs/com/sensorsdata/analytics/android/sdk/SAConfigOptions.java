// Stand-in for Sensors Analytics' options (com.sensorsdata.analytics.android.sdk).
package com.sensorsdata.analytics.android.sdk;

import com.sensorsdata.analytics.android.sdk.plugin.property.SAPropertyPlugin;

import java.util.ArrayList;
import java.util.List;

public class SAConfigOptions {
    final String serverUrl;
    boolean logEnabled;
    int autoTrackEventType;
    final List<SAPropertyPlugin> plugins = new ArrayList<>();

    public SAConfigOptions(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public SAConfigOptions enableLog(boolean enable) {
        logEnabled = enable;
        return this;
    }

    /**
     * Only stored here; the Sensors SDK uses it to turn on automatic app events.
     */
    public SAConfigOptions setAutoTrackEventType(int eventType) {
        autoTrackEventType = eventType;
        return this;
    }

    public SAConfigOptions registerPropertyPlugin(SAPropertyPlugin plugin) {
        plugins.add(plugin);
        return this;
    }
}
