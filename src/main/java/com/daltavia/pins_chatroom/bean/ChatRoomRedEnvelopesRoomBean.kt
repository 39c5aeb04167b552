package com.daltavia.pins_chatroom.bean

/** The room holding unopened red envelopes; fromType echoes the request (1 = tapped entrance). */
data class ChatRoomRedEnvelopesRoomBean(
    val roomId: Long,
    val unopenRoomCount: Int,
    var fromType: Int = 0
)
