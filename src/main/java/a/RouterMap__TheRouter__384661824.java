/*
 * Declares one route for TheRouter. addRoute registers a RouteItem built from the path
 * /riches/RechargeCenterActivity, an activity class name and two empty strings, and ROUTERMAP
 * describes that path as a one-element JSON array.
 */
package a;

import androidx.annotation.Keep;

import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;

@SuppressWarnings("ALL")
@Keep
public class RouterMap__TheRouter__384661824 {
    public static final String TAG = "Created by kymjs, and APT Version is 1.2.1.";
    public static final String THEROUTER_APT_VERSION = "1.2.1";
    public static final String ROUTERMAP = "[{\"path\":\"/riches/RechargeCenterActivity\",\"className\":\"com.yidui.module_riches.activity.RechargeCenterActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]";

    public static void addRoute() {
        RouteMapKt.addRouteItem(new RouteItem("/riches/RechargeCenterActivity","com.daltavia.module_riches.activity.RechargeCenterActivity","",""));
    }
}
