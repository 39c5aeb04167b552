package com.callenia.baselibrary.widget

/** One gift shown in a RewardLayout row for stayTime ms; theSendGiftSize is the count sent. */
class SendGiftBean(
    val userAvatar: String?,
    val userId: Long,
    val giftId: Int,
    val userName: String?,
    val giftName: String?,
    giftImg: String?,
    val stayTime: Long,
    val giftKey: String? = null,
    val userInLiveType: Int = 0,
    val anchorName: String? = null,
) {
    var giftImg: String = giftImg ?: ""
    var theSendGiftSize: Int = 1
}
