package com.daltavia.module_message.dialog

import com.alibaba.android.arouter.launcher.ARouter
import com.daltavia.pins_common.router.service.IAppService

internal fun appModuleRouter(): IAppService? = ARouter.getInstance().navigation(IAppService::class.java)
