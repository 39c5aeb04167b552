package com.daltavia.pins_gift.bean

/** One gift of the panel; type 4 is a play entry, which carries its playItem and no price. */
data class GiftItemInfoBean(
    val giftId: Int,
    val giftName: String,
    val giftPrice: Long,
    val giftIcon: String,
    val giftLabel: String,
    val giftPropsNum: Long,
    val giftSvga: String,
    val giftDesc: String,
    val type: Int,
    val playItem: ChatRoomGiftPlayItem?,
    var checkState: Boolean
)
