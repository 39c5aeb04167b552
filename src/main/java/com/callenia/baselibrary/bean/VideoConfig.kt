package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// d to h are the voice, video, message, contact and discount video prices.
data class VideoConfig(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: Int,
    @Json(name = "c") val c: Int,
    @Json(name = "d") val d: Int,
    @Json(name = "e") val e: Int,
    @Json(name = "f") val f: Int,
    @Json(name = "g") val g: Int,
    @Json(name = "h") val h: Int
)
