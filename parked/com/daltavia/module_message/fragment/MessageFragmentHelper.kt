package com.daltavia.module_message.fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.daltavia.pins_common.router.service.IAppService

internal fun createAppModuleRouter(): IAppService? = ARouter.getInstance().navigation(IAppService::class.java)
