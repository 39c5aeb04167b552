/*
 * A message body with a nullable text and a nullable contactInfo.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class ChatImWishWallCompleteMsg(
    @Json(name = "text") val text: String?,
    @Json(name = "contactInfo") val contactInfo: String?
)
