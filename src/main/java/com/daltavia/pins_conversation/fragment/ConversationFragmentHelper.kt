/*
 * Helpers for the conversation fragment. They look up the app module service through TheRouter
 * (the result may be null), create a new adapter on each call, and define the official header's
 * click action.
 */
package com.daltavia.pins_conversation.fragment

import android.view.View
import com.therouter.TheRouter
import com.daltavia.pins_common.router.service.IAppService
import com.daltavia.pins_conversation.adapter.ConversationAdapter
import com.daltavia.pins_conversation.router.ConversationRouter

internal fun fetchAppModuleRouter(): IAppService? = TheRouter.get(IAppService::class.java)

internal fun fetchAdapter(): ConversationAdapter = ConversationAdapter()

/** The official header opens the official message channel. */
internal val officialHeaderClick: (View) -> Unit = { ConversationRouter.launchMessageOfficialActivity() }
