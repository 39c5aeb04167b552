package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/** Opening a family activity chest: user, family, chest. */
data class DrawActiveRewardReq(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: String,
    @Json(name = "c") val c: String
)
