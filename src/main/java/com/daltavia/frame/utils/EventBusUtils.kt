/*
 * Static wrappers over the default EventBus; register and unregister check isRegistered first, so
 * repeating either call does nothing instead of reaching EventBus.
 */
package com.daltavia.frame.utils

import org.greenrobot.eventbus.EventBus

object EventBusUtils {
    @JvmStatic
    fun postEvent(event: Any) {
        EventBus.getDefault().post(event)
    }

    @JvmStatic
    fun register(subscriber: Any) {
        if (!EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().register(subscriber)
    }

    @JvmStatic
    fun unregister(subscriber: Any) {
        if (EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().unregister(subscriber)
    }
}
