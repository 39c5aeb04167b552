package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * An AI content token (a) with its retry count (b) and retry interval in seconds (c).
 */
data class GetAiTokenRsp(
    @Json(name = "a") val a: String?,
    @Json(name = "b") val b: Int?,
    @Json(name = "c") val c: Int?
)
