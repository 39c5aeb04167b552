/*
 * Carries a chat message's type, operation code, room and user ids, and optional text.
 */
package com.daltavia.module_chatroom.message.bean

data class ChatMsgChangeAdminBean(
    val msgType: String,
    val optType: Int,
    val roomId: Long,
    val userId: Long,
    val content: String?
)
