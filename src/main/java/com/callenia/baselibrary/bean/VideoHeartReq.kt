package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// Refilled in place before each heartbeat.
data class VideoHeartReq(
    @Json(name = "a") var a: Long,
    @Json(name = "b") var b: Long,
    @Json(name = "c") var c: Int,
    @Json(name = "d") var d: String?,
    // When the call's heartbeat began (epoch ms).
    @Json(name = "e") var e: Long = System.currentTimeMillis()
)
