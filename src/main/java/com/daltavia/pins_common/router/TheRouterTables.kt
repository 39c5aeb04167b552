package com.daltavia.pins_common.router

import a.RouterMap__TheRouter__2131209427
import a.RouterMap__TheRouter__384661824
import a.RouterMap__TheRouter__976109192
import a.ServiceProvider__TheRouter__1158505764
import a.ServiceProvider__TheRouter__1974411130
import android.app.Activity
import com.therouter.TheRouter
import com.therouter.inject.Interceptor

/**
 * Adds the generated route and service tables in a/ to TheRouter, which its Gradle plugin does at
 * build time; called before TheRouter's own start, [services] are the app's.
 */
object TheRouterTables {
    @JvmStatic
    fun register(vararg services: Interceptor) {
        RouterMap__TheRouter__2131209427.addRoute()
        RouterMap__TheRouter__384661824.addRoute()
        RouterMap__TheRouter__976109192.addRoute()
        val inject = TheRouter.routerInject
        (listOf(ServiceProvider__TheRouter__1974411130(), ServiceProvider__TheRouter__1158505764()) + services)
            .forEach { inject.privateAddInterceptor(it) }
    }

    /** Extra keys that a route names otherwise than the field its @Autowired(name) fills. */
    private val autowiredNames = mapOf("intent_open_source" to "mSource")

    /**
     * Hands a routed page's extras to its @Autowired fields, as the injectors that the plugin generates for
     * TheRouter.inject do (the router's own injecter is empty without them).
     */
    @JvmStatic
    fun inject(page: Activity) {
        val extras = page.intent?.extras ?: return
        for (key in extras.keySet()) {
            val field = runCatching { page.javaClass.getField(autowiredNames[key] ?: key) }.getOrNull() ?: continue
            val value = extras.get(key) ?: continue
            if (field.type.isPrimitive || field.type.isInstance(value)) runCatching { field.set(page, value) }
        }
    }
}
