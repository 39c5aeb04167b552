/*
 * A nullable list of ChatBottomTab, a Boolean with no default, and a nullable string.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class ChatBottomInfo(
    @Json(name = "a") val a: List<ChatBottomTab>?,
    @Json(name = "b") val b: Boolean,
    @Json(name = "c") val c: String?
)
