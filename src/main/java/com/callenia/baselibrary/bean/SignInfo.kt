package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// b holds "day:coins" entries, c the signed days, d whether today is signed, g the day items.
data class SignInfo(
    @Json(name = "b") val b: List<String>,
    @Json(name = "c") val c: Int,
    @Json(name = "d") val d: Boolean,
    @Json(name = "g") val g: List<SignItem>?,
    @Json(name = "j") val j: String?,
    @Json(name = "k") val k: String?
)
