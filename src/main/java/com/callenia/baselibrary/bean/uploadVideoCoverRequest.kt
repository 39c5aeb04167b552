package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// b is the video path, c its thumbnail path.
data class uploadVideoCoverRequest(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: String,
    @Json(name = "c") val c: String
)
