/*
 * Holds the sender-side and receiver-side texts and button labels of an activity message, plus a
 * gift icon.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * Both button texts are non-null and default to an empty string; the other three fields may be
 * null.
 */
data class ActivityMsgbean(
    @Json(name = "giftIcon") val giftIcon: String?,
    @Json(name = "senderText") val senderText: String?,
    @Json(name = "senderButtonText") val senderButtonText: String = "",
    @Json(name = "receiverText") val receiverText: String?,
    @Json(name = "receiverButtonText") val receiverButtonText: String = ""
)
