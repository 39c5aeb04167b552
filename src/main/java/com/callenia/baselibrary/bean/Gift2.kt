package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * The quick gift of a chat: a id, b icon, c type, e animation url, f name, g image url.
 */
data class Gift2(
    @Json(name = "a") val a: Int,
    @Json(name = "b") val b: String?,
    @Json(name = "c") val c: Int,
    @Json(name = "e") val e: String?,
    @Json(name = "f") val f: String?,
    @Json(name = "g") val g: String?,
    @Json(name = "h") val h: Long
)
