// Stand-in for Sensors Analytics' property plugin (com.sensorsdata.analytics.android.sdk.plugin.property).
package com.sensorsdata.analytics.android.sdk.plugin.property;

import com.sensorsdata.analytics.android.sdk.plugin.property.beans.SAPropertiesFetcher;
import com.sensorsdata.analytics.android.sdk.plugin.property.beans.SAPropertyFilter;

/**
 * properties runs only after isMatchedWithFilter accepts the event.
 */
public abstract class SAPropertyPlugin {
    public abstract boolean isMatchedWithFilter(SAPropertyFilter filter);

    public abstract void properties(SAPropertiesFetcher fetcher);
}
