package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// g is the anti-fraud token ("" when none was fetched).
data class sendImMessageRequestYIDUN(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: Long,
    @Json(name = "c") val c: String,
    @Json(name = "d") val d: String,
    @Json(name = "e") val e: Int,
    @Json(name = "f") val f: Int,
    @Json(name = "g") val g: String?
)
