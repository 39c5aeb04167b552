/*
 * Display data read from the keys a to j, with no key e. Only a, d and f are non-null; the other
 * strings may be null.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class callDisplayBean(
    @Json(name = "a") val a: Int,
    @Json(name = "b") val b: String?,
    @Json(name = "c") val c: String?,
    @Json(name = "d") val d: Boolean,
    @Json(name = "f") val f: Int,
    @Json(name = "g") val g: String?,
    @Json(name = "h") val h: String?,
    @Json(name = "i") val i: String?,
    @Json(name = "j") val j: String?
)
