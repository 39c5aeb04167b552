package com.callenia.baselibrary.bean

/**
 * A gift sent in a chat or call, carried as the data of an IM message; the receiver reads it
 * back by these field names.
 */
data class GiftMsg(
    val giftId: Int,
    val giftName: String?,
    val giftNum: Int,
    val senderId: String?,
    val senderLog: String?,
    val key: String?,
    val userId: String?,
    val senderName: String?,
    val giftType: Int,
    val giftUrl: String?,
    val userLv: Int,
    val userAvatarLv: Int,
    val giftPrice: String?,
    val type: Int,
    val sendtype: Int,
    val desc: String?,
    val aimsName: String?,
    val userInLiveType: Int,
    val showUrl: String?,
    val giftTips: String?,
    val giftApp: String?,
    val giftAvatarUrl: String?,
    val free: Boolean,
    val giftVoiceUrl: String?,
    val intimacyDesc: String?
) {
    var giftPlayIcon: String? = null
    val reciprocalContent: String? = null
    val reciprocalTagIcon: String? = null

    /** The chat gift panel's form, which carries the play icon in place of the free flag. */
    constructor(
        giftId: Int, giftName: String?, giftNum: Int, senderId: String?, senderLog: String?, key: String?,
        userId: String?, senderName: String?, giftType: Int, giftUrl: String?, userLv: Int, userAvatarLv: Int,
        giftPrice: String?, type: Int, sendtype: Int, desc: String?, aimsName: String?, userInLiveType: Int,
        showUrl: String?, giftTips: String?, giftApp: String?, giftAvatarUrl: String?, giftPlayIcon: String?,
        giftVoiceUrl: String?, intimacyDesc: String?
    ) : this(
        giftId, giftName, giftNum, senderId, senderLog, key, userId, senderName, giftType, giftUrl, userLv,
        userAvatarLv, giftPrice, type, sendtype, desc, aimsName, userInLiveType, showUrl, giftTips, giftApp,
        giftAvatarUrl, false, giftVoiceUrl, intimacyDesc
    ) {
        this.giftPlayIcon = giftPlayIcon
    }
}
