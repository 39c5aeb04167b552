package com.daltavia.pins_common.router

/** Names of the router services EABRouter hands out. */
object PageRouter {
    object Service {
        object AppService {
            const val VALUE = "com.daltavia.pins_common.router.service.IAppService"
        }
    }
}
