package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * All fields are mutable so one instance can be refilled before being sent.
 */
data class AppInitRequest(
    @Json(name = "a")
    var userId: Long,
    @Json(name = "b")
    var deviceId: String,
    @Json(name = "c")
    var channel: String,
)
