package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/** A red-point request: user, type (1 read the count, 2 mark read) and which point. */
data class RedPointReq(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: Int,
    @Json(name = "c") val c: Int
)
