package com.daltavia.module_chatroom.message.bean

/** The server's answer to a sent public-screen message. */
data class ChatRoomMessageBean(val msgId: Long, val content: String, val userId: Long)
