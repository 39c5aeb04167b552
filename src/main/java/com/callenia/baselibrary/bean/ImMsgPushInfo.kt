/*
 * Carries an instant-message push event: eventType and msgType are Ints defaulting to 0. The user
 * and invite ids arrive as nullable Strings, while msgTimeStamp is a Long.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class ImMsgPushInfo(
    @Json(name = "eventType") val eventType: Int = 0,
    @Json(name = "msgType") val msgType: Int = 0,
    @Json(name = "userId") val userId: String? = null,
    @Json(name = "inviteId") val inviteId: String? = null,
    @Json(name = "msgTimeStamp") val msgTimeStamp: Long = 0
)
