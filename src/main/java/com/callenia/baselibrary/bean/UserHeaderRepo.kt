package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// a is the frame id, b its svga url.
data class UserHeaderRepo(
    @Json(name = "a") val a: String?,
    @Json(name = "b") val b: String?
)
