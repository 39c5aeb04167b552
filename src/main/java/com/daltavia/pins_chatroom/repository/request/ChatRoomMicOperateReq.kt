package com.daltavia.pins_chatroom.repository.request

/** A seat operation of userId (the operator) on targetUserId: kick, lock, mute or put on a seat. */
data class ChatRoomMicOperateReq(
    val userId: Long,
    val roomId: Long,
    val targetUserId: Long,
    val optType: Int = 0,
    val targetState: Int = 0,
    val roomLogTag: String = ""
)
