package com.daltavia.pins_gift.bean

/** The gift panel: its gifts, and the play entries to insert keyed by their position. */
data class GiftListInfoBean(
    var hotGiftList: MutableList<GiftItemInfoBean>?,
    val playSortMap: Map<Int, ChatRoomGiftPlayItem>?
)
