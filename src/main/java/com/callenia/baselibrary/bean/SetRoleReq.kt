package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// d and e are the admin and patriarch roles; only one of them is sent.
data class SetRoleReq(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: String,
    @Json(name = "c") val c: Long,
    @Json(name = "d") val d: Int?,
    @Json(name = "e") val e: Int?
)
