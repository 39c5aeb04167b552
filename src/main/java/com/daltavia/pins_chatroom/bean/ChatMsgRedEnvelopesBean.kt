/*
 * Holds one red envelope as the send, receive and detail calls return it; status is its only
 * mutable field.
 */
package com.daltavia.pins_chatroom.bean

data class ChatMsgRedEnvelopesBean(
    val redPacketUUID: String,
    val redPacketId: String?,
    val userId: Long,
    val userName: String?,
    val title: String?,
    var status: Int
)
