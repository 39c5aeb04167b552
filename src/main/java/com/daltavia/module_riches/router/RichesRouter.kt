/*
 * Wraps TheRouter navigation to the recharge center route.
 */
package com.daltavia.module_riches.router

import com.therouter.TheRouter

object RichesRouter {
    /** 启动充值中心  */
    fun launchRechargeCenterActivity(source: String?) {
        // Passes the nullable source as the intent_open_source extra.
        TheRouter.build("/riches/RechargeCenterActivity")
            .withString("intent_open_source", source)
            .navigation()
    }
}
