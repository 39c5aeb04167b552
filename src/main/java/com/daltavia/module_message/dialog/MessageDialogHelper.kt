/*
 * Fetches IAppService through TheRouter; the result is nullable and must be checked.
 */
package com.daltavia.module_message.dialog

import com.therouter.TheRouter
import com.daltavia.pins_common.router.service.IAppService

internal fun appModuleRouter(): IAppService? = TheRouter.get(IAppService::class.java)
