package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// i: online; j and k pick the greeting buttons.
data class visiter(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: String,
    @Json(name = "c") val c: String?,
    @Json(name = "d") val d: Int,
    @Json(name = "f") val f: String?,
    @Json(name = "g") val g: String?,
    @Json(name = "h") val h: String?,
    @Json(name = "i") val i: Boolean,
    @Json(name = "j") val j: Boolean,
    @Json(name = "k") val k: Boolean
)
