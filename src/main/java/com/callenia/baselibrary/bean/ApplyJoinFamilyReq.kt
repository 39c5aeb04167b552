package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/** Joining a family: user, family, where the request comes from, and who invited (0 if no one). */
data class ApplyJoinFamilyReq(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: String,
    @Json(name = "c") val c: Int,
    @Json(name = "d") val d: Long
)
