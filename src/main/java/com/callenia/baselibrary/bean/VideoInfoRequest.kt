package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// Caller, callee, call type, order id, discount type and the anti-fraud token.
data class VideoInfoRequest(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: Long,
    @Json(name = "c") val c: Int,
    @Json(name = "d") val d: String,
    @Json(name = "e") val e: Int,
    @Json(name = "f") val f: String?
)
