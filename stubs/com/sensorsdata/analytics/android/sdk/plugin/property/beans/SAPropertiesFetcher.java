// Stand-in for Sensors Analytics' property-plugin properties (com.sensorsdata.analytics.android.sdk.plugin.property.beans).
package com.sensorsdata.analytics.android.sdk.plugin.property.beans;

import org.json.JSONObject;

/**
 * getProperties returns the event's live properties object.
 */
public class SAPropertiesFetcher {
    private final JSONObject properties;

    public SAPropertiesFetcher(JSONObject properties) {
        this.properties = properties;
    }

    public JSONObject getProperties() {
        return properties;
    }
}
