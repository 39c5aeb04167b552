package com.daltavia.pins_common.router

import a.RouterMap__TheRouter__2131209427
import a.RouterMap__TheRouter__384661824
import a.RouterMap__TheRouter__976109192
import a.ServiceProvider__TheRouter__1158505764
import a.ServiceProvider__TheRouter__1974411130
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
}
