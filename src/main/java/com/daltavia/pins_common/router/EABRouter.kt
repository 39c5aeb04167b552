package com.daltavia.pins_common.router

import com.alibaba.android.arouter.launcher.ARouter

/** Router services looked up by name (PageRouter.Service), through ARouter like the other lookups. */
class EABRouter private constructor() {

    fun getService(name: String): Any? = ARouter.getInstance().navigation(Class.forName(name))

    companion object {
        private val instance = EABRouter()

        @JvmStatic
        fun getInstance(): EABRouter = instance
    }
}
