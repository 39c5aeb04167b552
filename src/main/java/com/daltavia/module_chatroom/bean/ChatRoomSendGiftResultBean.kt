package com.daltavia.module_chatroom.bean

import com.daltavia.pins_gift.bean.GiftItemInfoBean

/** The sender's coins after a gift; giftInfo is the gift sent and toUserIds whom to, filled in on the client. */
data class ChatRoomSendGiftResultBean(
    val totalCoins: Long,
    val sendGiftId: Long,
    var giftInfo: GiftItemInfoBean? = null,
    var toUserIds: List<Long>? = null
)
