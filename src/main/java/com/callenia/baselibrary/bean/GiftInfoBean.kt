package com.callenia.baselibrary.bean

/**
 * A received gift message, filled field by field from its JSON.
 */
data class GiftInfoBean(
    var type: Int = 0,
    var aimsName: String = "",
    var giftId: Int = 0,
    var giftName: String = "",
    var giftNum: Int = 0,
    var giftPrice: Int = 0,
    var giftUrl: String = "",
    var groupId: Int = 0,
    var key: String = "",
    var senderId: String = "",
    var senderLog: String = "",
    var senderName: String = "",
    var sendtype: Int = 0,
    var userAvatarLv: Int = 0,
    var userId: String = "",
    var userInLiveType: Int = 0,
    var userLv: Int = 0,
    var giftType: Int = 0
)
