package com.daltavia.pins_chatroom.repository.request

/** Seat operations by a manager: kick, lock, mute or put a user on a seat. */
data class ChatRoomMicOperateReq(
    val userId: Long,
    val roomId: Long,
    val optUserId: Long,
    val optType: Int = 0,
    val targetState: Int = 0,
    val roomLogTag: String = ""
)
