/*
 * Declares one route for TheRouter. addRoute registers a RouteItem built from the path
 * /conversation/MessageOfficialActivity, an activity class name and two empty strings, and
 * ROUTERMAP describes that path as a one-element JSON array.
 */
package a;

import androidx.annotation.Keep;

import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;

@SuppressWarnings("ALL")
@Keep
public class RouterMap__TheRouter__2131209427 {
    public static final String TAG = "Created by kymjs, and APT Version is 1.2.1.";
    public static final String THEROUTER_APT_VERSION = "1.2.1";
    public static final String ROUTERMAP = "[{\"path\":\"/conversation/MessageOfficialActivity\",\"className\":\"com.yidui.module_message.activity.MessageOfficialActivity\",\"action\":\"\",\"description\":\"\",\"params\":{}}]";

    public static void addRoute() {
        RouteMapKt.addRouteItem(new RouteItem("/conversation/MessageOfficialActivity","com.daltavia.module_message.activity.MessageOfficialActivity","",""));
    }
}
