/*
 * Gift message with sender and gift fields. giftSvgaUrl is non-null and defaults to "", whereas
 * giftUrl, giftName, headImage and nickname default to null, so the two cases need different empty
 * checks. giftNum, giftType, giftId and wealthLevel fall back to 0. userId is a Long here, unlike
 * the String ids in ImMsgPushInfo.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class LiveRoomGiftMsg(
    @Json(name = "userId") val userId: Long = 0,
    @Json(name = "headImage") val headImage: String? = null,
    @Json(name = "nickname") val nickname: String? = null,
    @Json(name = "giftId") val giftId: Int = 0,
    @Json(name = "giftName") val giftName: String? = null,
    @Json(name = "giftUrl") val giftUrl: String? = null,
    @Json(name = "giftSvgaUrl") val giftSvgaUrl: String = "",
    @Json(name = "giftNum") val giftNum: Int = 0,
    @Json(name = "giftType") val giftType: Int = 0,
    @Json(name = "wealthLevel") val wealthLevel: Int = 0
)
