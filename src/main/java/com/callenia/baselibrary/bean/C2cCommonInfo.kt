package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * Gift and content may be absent, while free and anonymous must be present.
 */
data class C2cCommonInfo(
    @Json(name = "a")
    val gift: QuicklyGiftInfo?,
    @Json(name = "b")
    val free: Boolean,
    @Json(name = "c")
    val anonymous: Boolean,
    @Json(name = "d")
    val content: String?,
)
