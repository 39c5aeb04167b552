package com.daltavia.module_chatroom.bean

/** A searched room; status 0 is live. */
data class ChatRoomSearchHistoryBean(val roomId: Long, val roomName: String, val roomCoverURL: String, val status: Int)
