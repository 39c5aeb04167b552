package com.callenia.baselibrary.bean

/**
 * The body of a family gift message.
 */
data class FamilyGiftBean(
    val senderId: Long?,
    val receiverId: Long?,
    val receiverName: String?,
    val receiverHeadImg: String?,
    val giftId: Int,
    val giftNum: Int,
    val giftIcon: String?,
    val giftDesc: String?,
    val giftShow: String?,
    val giftTypeV2: Int,
    val wishGiftIsSuccess: Boolean
)
