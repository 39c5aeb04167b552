package com.daltavia.pins_chatroom.bean

/** One seat: micStatus 2 on mic, 1 muted, 0 empty; selfClickMicState is kept on the client. */
data class ChatRoomMicInfoBean(
    val userId: Long,
    val position: Int,
    val posStatus: Int,
    val micStatus: Int,
    val onMicTime: Long,
    var selfClickMicState: Int = 0
)
