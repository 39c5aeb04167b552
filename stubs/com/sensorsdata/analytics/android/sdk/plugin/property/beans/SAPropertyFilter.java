// Stand-in for Sensors Analytics' property-plugin filter (com.sensorsdata.analytics.android.sdk.plugin.property.beans).
package com.sensorsdata.analytics.android.sdk.plugin.property.beans;

/**
 * Carries only the event name here.
 */
public class SAPropertyFilter {
    private final String event;

    public SAPropertyFilter(String event) {
        this.event = event;
    }

    public String getEvent() {
        return event;
    }
}
