package com.daltavia.pins_chatroom.event

/** Posted once a room has been left, so the next room can be entered. */
data class ChatRoomResetEvent(val roomId: Long, val source: Int, val sourceName: String)
