package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * The WeChat card of a family share: a the title, b the text, c the image.
 */
data class FamilyShareWxInfo(
    @Json(name = "a") val a: String?,
    @Json(name = "b") val b: String,
    @Json(name = "c") val c: String
)
