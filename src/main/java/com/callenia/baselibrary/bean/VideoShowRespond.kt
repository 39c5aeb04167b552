package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// f: a video is shown; a its cover, g its url, j the full cover name.
data class VideoShowRespond(
    @Json(name = "a") val a: String,
    @Json(name = "b") val b: Int,
    @Json(name = "c") val c: Int,
    @Json(name = "d") val d: Int,
    @Json(name = "f") val f: Boolean,
    @Json(name = "g") val g: String?,
    @Json(name = "h") val h: Int,
    @Json(name = "i") val i: Int,
    @Json(name = "j") val j: String?,
    @Json(name = "k") val k: Int
)
