/*
 * Gets IAppService from TheRouter; callers must handle a null result.
 */
package com.daltavia.module_message.fragment

import com.therouter.TheRouter
import com.daltavia.pins_common.router.service.IAppService

internal fun createAppModuleRouter(): IAppService? = TheRouter.get(IAppService::class.java)
