package com.daltavia.pins_common.router

import com.therouter.TheRouter

/** Router services looked up by name (PageRouter.Service), through TheRouter like the other lookups. */
class EABRouter private constructor() {

    fun getService(name: String): Any? = TheRouter.get(Class.forName(name))

    companion object {
        private val instance = EABRouter()

        @JvmStatic
        fun getInstance(): EABRouter = instance
    }
}
