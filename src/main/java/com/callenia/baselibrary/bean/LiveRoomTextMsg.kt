/*
 * Text message whose type is a Long, unlike the Int type fields elsewhere. Every property has a
 * default: the numeric fields fall back to 0, and the Booleans isVip and j fall back to false.
 * nickname, content, headImg, rideUrl and comeBg are nullable, so rendering code must handle null
 * for each.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class LiveRoomTextMsg(
    @Json(name = "type") val type: Long = 0,
    @Json(name = "userId") val userId: Long = 0,
    @Json(name = "sex") val sex: Int = 0,
    @Json(name = "identity") val identity: Int = 0,
    @Json(name = "wealthLevel") val wealthLevel: Int = 0,
    @Json(name = "nickname") val nickname: String? = null,
    @Json(name = "content") val content: String? = null,
    @Json(name = "headImg") val headImg: String? = null,
    @Json(name = "isVip") val isVip: Boolean = false,
    @Json(name = "j") val j: Boolean = false,
    @Json(name = "k") val k: Int = 0,
    @Json(name = "rideUrl") val rideUrl: String? = null,
    @Json(name = "comeBg") val comeBg: String? = null
)
