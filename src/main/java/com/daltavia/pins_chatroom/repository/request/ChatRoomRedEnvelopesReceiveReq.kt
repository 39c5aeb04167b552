/*
 * Claims an envelope; its id is carried both as a string and as an int.
 */
package com.daltavia.pins_chatroom.repository.request

data class ChatRoomRedEnvelopesReceiveReq(
    val userId: Long,
    val roomId: Long,
    val redPacketUUID: String,
    val redPacketId: String?,
    val redPacketIdInt: Int
)
