/*
 * Maps only keys g and h: an Int defaulting to 0 and a nullable String.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class QuicklyGiftInfo(
    @Json(name = "g") val g: Int = 0,
    @Json(name = "h") val h: String? = null
)
