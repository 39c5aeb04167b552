package com.daltavia.pins_common.router

import com.alibaba.android.arouter.launcher.ARouter
import com.daltavia.pins_common.router.service.IConversationService

/** Looks up the services the app module registers with the router. */
class RouterServiceManager private constructor() {
    val iConversationService: IConversationService?
        get() = ARouter.getInstance().navigation(IConversationService::class.java)

    companion object {
        private val instance = RouterServiceManager()

        @JvmStatic
        fun getInstance(): RouterServiceManager = instance
    }
}
