/*
 * Maps four service interfaces to implementations for TheRouter through its Interceptor interface.
 * interception compares the requested class with each interface in turn using equals, so only an
 * exact class matches, never a subtype. A match called without parameters returns a new instance
 * on every call, with no caching.
 */
package a;

import android.content.Context;

import androidx.annotation.Keep;

import com.therouter.flow.Digraph;
import com.therouter.inject.Interceptor;

@SuppressWarnings("ALL")
@Keep
public class ServiceProvider__TheRouter__1908882524 implements Interceptor {
    public static final String TAG = "Created by kymjs, and APT Version is 1.2.1.";
    public static final String THEROUTER_APT_VERSION = "1.2.1";
    public static final String FLOW_TASK_JSON = "{}";

    public static void addFlowTask(Context context, Digraph router) {
    }

    @Override
    public <T> T interception(Class<T> server, Object... params) {
        if (com.daltavia.pins_common.router.service.IConversationService.class.equals(server)) {
            if (params.length==0)return (T)new zyxd.fish.live.router.AppConversationService();
        } else if (com.daltavia.pins_common.router.service.IAppInitService.class.equals(server)) {
            if (params.length==0)return (T)new zyxd.fish.live.router.AppInitService();
        } else if (com.daltavia.pins_common.router.service.IAppService.class.equals(server)) {
            if (params.length==0)return (T)new zyxd.fish.live.router.AppModuleService();
        } else if (com.daltavia.pins_common.router.service.IPayManagerService.class.equals(server)) {
            if (params.length==0)return (T)new zyxd.fish.live.router.AppPayManagerService();
        }
        // Reached for any unknown interface, and also for a matched interface when one or more
        // parameters are passed, because no branch builds an instance from parameters.
        return null;
    }
}
