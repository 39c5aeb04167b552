package com.daltavia.pins_chatroom.repository.request

/** Room and user of a voice-room request; the heartbeat reuses one instance. */
open class ChatRoomBaseReq {
    var userId: Long = 0L
    var roomId: Long = 0L
}
