package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * Chat tip texts for the sender, the receiver, others and the red-packet user, each with its
 * colour and the jump map of its highlighted words. h, j, n, r and y are carried through unread.
 */
data class TipsInfoDataV3(
    @Json(name = "senderTip") val senderTip: String?,
    @Json(name = "senderColor") val senderColor: String?,
    @Json(name = "senderBackgroundColor") val senderBackgroundColor: String?,
    @Json(name = "senderTipJumpMap") val senderTipJumpMap: HashMap<String, JumpInfo>?,
    @Json(name = "receiverTip") val receiverTip: String?,
    @Json(name = "receiverColor") val receiverColor: String?,
    @Json(name = "receiverBackgroundColor") val receiverBackgroundColor: String?,
    @Json(name = "h") val h: String?,
    @Json(name = "receiverTipJumpMap") val receiverTipJumpMap: HashMap<String, JumpInfo>?,
    @Json(name = "j") val j: String?,
    @Json(name = "buttons") val buttons: List<TipsButtonInfo>?,
    @Json(name = "otherTip") val otherTip: String?,
    @Json(name = "otherColor") val otherColor: String?,
    @Json(name = "n") val n: String?,
    @Json(name = "otherTipJumpMap") val otherTipJumpMap: HashMap<String, JumpInfo>?,
    @Json(name = "redPackageUserTip") val redPackageUserTip: String?,
    @Json(name = "redPackageUserColor") val redPackageUserColor: String?,
    @Json(name = "r") val r: String?,
    @Json(name = "redPackageUserTipJumpMap") val redPackageUserTipJumpMap: HashMap<String, JumpInfo>?,
    @Json(name = "redPackageId") val redPackageId: String?,
    @Json(name = "redPackageUserId") val redPackageUserId: Long,
    @Json(name = "redPackageMsgUid") val redPackageMsgUid: String?,
    @Json(name = "receiverTipV2") val receiverTipV2: String?,
    @Json(name = "receiverColorV2") val receiverColorV2: String?,
    @Json(name = "y") val y: String?,
    @Json(name = "receiverTipJumpMapV2") val receiverTipJumpMapV2: HashMap<String, JumpInfo>?
)
