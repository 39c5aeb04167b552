/*
 * Body of ChatRoomRepository.sendChatMsg, one public-screen message for a room.
 */
package com.daltavia.module_chatroom.message.repsitory.request

data class ChatRoomMessageReq(
    val roomId: Long,
    val userId: Long,
    val roomLogTag: String,
    val msgType: Int,
    val content: String,
    val atInfo: List<String>?
)
