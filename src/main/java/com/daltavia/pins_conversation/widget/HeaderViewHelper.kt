package com.daltavia.pins_conversation.widget

import android.graphics.Color
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_common.router.service.IAppService
import com.daltavia.pins_common.router.service.IChatRoomService
import com.daltavia.pins_conversation.repository.ConversationApiRepository
import com.therouter.TheRouter

internal fun createAppModuleRouter(): IAppService? = TheRouter.get(IAppService::class.java)

internal fun createChatRoomRouter(): IChatRoomService = TheRouter.get(IChatRoomService::class.java)!!

/** The tips text color used when the server sends none. */
internal fun createTipsColor(): Int = Color.parseColor("#FF3B30")

/** Loads the chat room entry's info (switchImTab's room) into the header. */
internal suspend fun loadRoomInfo(view: ChatRoomHeaderView) {
    val res = ConversationApiRepository().switchImTab()
    if (res is HttpResult.Success) view.updateInfo(res.data?.room)
}
