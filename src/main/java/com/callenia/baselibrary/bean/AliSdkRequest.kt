package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * All seven fields are required, so a response missing any key fails to parse.
 */
data class AliSdkRequest(
    @Json(name = "a")
    val timestamp: Long,
    @Json(name = "b")
    val sign: String,
    @Json(name = "c")
    val platform: Int,
    @Json(name = "d")
    val nonce: String,
    @Json(name = "e")
    val appKey: String,
    @Json(name = "f")
    val bizData: String,
    @Json(name = "g")
    val version: String
)
