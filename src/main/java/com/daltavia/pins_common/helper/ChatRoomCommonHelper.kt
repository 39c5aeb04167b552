package com.daltavia.pins_common.helper

import com.daltavia.pins_common.router.service.IChatRoomService
import com.therouter.TheRouter

/** Voice-room entries for code outside the chat-room module, through its router service. */
object ChatRoomCommonHelper {

    /** A room id that is not a number enters nothing. */
    fun jumpToChatRoom(roomId: String?, enterType: Int?, enterSource: String?) {
        val id = roomId?.toLongOrNull() ?: return
        TheRouter.get(IChatRoomService::class.java)?.jumpToChatRoom(id, enterType ?: 0, enterSource ?: "")
    }

    fun openChatRoomUserInfoDialog(targetId: Long, enterSource: String?) {
        TheRouter.get(IChatRoomService::class.java)?.openChatRoomUserInfoDialog(targetId, enterSource ?: "")
    }
}
