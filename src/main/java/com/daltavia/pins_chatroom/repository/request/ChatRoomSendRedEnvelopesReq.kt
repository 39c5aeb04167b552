/*
 * Built field by field, in this order, from sendRedEnvelopesOnHttp's parameters.
 */
package com.daltavia.pins_chatroom.repository.request

data class ChatRoomSendRedEnvelopesReq(
    val userId: Long,
    val roomId: Long,
    val num: Int,
    val redPacketUserIds: Int,
    val gameType: Int,
    val title: String,
    val mode: Int
)
