package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// Only the switch being changed is set; the others stay null.
data class UserSettingReq(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: Int?,
    @Json(name = "c") val c: Int?,
    @Json(name = "d") val d: Int?
)
