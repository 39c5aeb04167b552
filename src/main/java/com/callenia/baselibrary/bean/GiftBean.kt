package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * Whether a quick gift is shown (a) and which (b).
 */
data class GiftBean(
    @Json(name = "a") val a: Boolean,
    @Json(name = "b") val b: Gift2
)
