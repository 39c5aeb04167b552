package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// b holds "giftId:count" entries; c is the receiver, d the scene.
data class SendGift(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: List<String>,
    @Json(name = "c") val c: Long,
    @Json(name = "d") val d: Int
)
