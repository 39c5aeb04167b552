package com.daltavia.pins_chatroom.bean

/** What the send-red-envelope dialog offers: the coins the user holds and the counts to pick from. */
data class ChatRoomRedEnvelopesBean(
    val coin: Long,
    val numList: List<Int>?,
    val title: String?
)
