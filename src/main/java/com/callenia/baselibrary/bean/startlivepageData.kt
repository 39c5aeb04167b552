package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// a: cover, b: rules page, c: cover set; d to g are the share texts; h the last room name.
data class startlivepageData(
    @Json(name = "a") val a: String?,
    @Json(name = "b") val b: String?,
    @Json(name = "c") val c: Boolean?,
    @Json(name = "d") val d: String?,
    @Json(name = "e") val e: String?,
    @Json(name = "f") val f: String?,
    @Json(name = "g") val g: String?,
    @Json(name = "h") val h: String?
)
