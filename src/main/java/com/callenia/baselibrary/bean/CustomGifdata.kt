/*
 * An Int emoteType with no default and a nullable gifUrl string.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class CustomGifdata(
    @Json(name = "emoteType") val emoteType: Int,
    @Json(name = "gifUrl") val gifUrl: String?
)
