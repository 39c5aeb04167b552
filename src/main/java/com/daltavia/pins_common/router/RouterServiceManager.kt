package com.daltavia.pins_common.router

import com.therouter.TheRouter
import com.daltavia.pins_common.router.service.IConversationService

/** Looks up the services the app module registers with the router. */
class RouterServiceManager private constructor() {
    val iConversationService: IConversationService?
        get() = TheRouter.get(IConversationService::class.java)

    companion object {
        private val instance = RouterServiceManager()

        @JvmStatic
        fun getInstance(): RouterServiceManager = instance
    }
}
