package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// From, to, message id, content, data type, extra and image url.
data class sendImMessageRequest(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: Long,
    @Json(name = "c") val c: String,
    @Json(name = "d") val d: String,
    @Json(name = "e") val e: Int,
    @Json(name = "f") val f: String,
    @Json(name = "g") val g: String? = null
)
