package com.daltavia.module_fate.pins.utils

import com.daltavia.pins_common.router.service.IAppInitService
import com.therouter.TheRouter

/**
 * App 初始化配置 (由 IAppInitService 提供)
 */
object AppInitInfo {

    fun isOpenLive(): Boolean = TheRouter.get(IAppInitService::class.java)?.isOpenLive == true
}
