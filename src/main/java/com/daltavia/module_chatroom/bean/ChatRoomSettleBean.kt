package com.daltavia.module_chatroom.bean

/** The owner's summary when a room closes. */
data class ChatRoomSettleBean(val duration: Long, val giftValue: Long, val visitorNum: Int)
