package com.daltavia.pins_conversation.fragment

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.daltavia.pins_common.router.service.IAppService
import com.daltavia.pins_conversation.adapter.ConversationAdapter
import com.daltavia.pins_conversation.router.ConversationRouter

internal fun fetchAppModuleRouter(): IAppService? = ARouter.getInstance().navigation(IAppService::class.java)

internal fun fetchAdapter(): ConversationAdapter = ConversationAdapter()

/** The official header opens the official message channel. */
internal val officialHeaderClick: (View) -> Unit = { ConversationRouter.launchMessageOfficialActivity() }
