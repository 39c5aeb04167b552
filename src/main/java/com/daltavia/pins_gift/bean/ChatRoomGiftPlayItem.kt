package com.daltavia.pins_gift.bean

/** A play entry shown among the gifts; playId 3 is the red-envelope play, others open playUrl. */
data class ChatRoomGiftPlayItem(
    val playId: Int,
    val playName: String,
    val playIcon: String,
    val playUrl: String
)
