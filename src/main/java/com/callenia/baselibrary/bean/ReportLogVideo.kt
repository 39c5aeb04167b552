/*
 * Keys "a" to "f": a and b are required strings, c and f nullable strings, and d and e nullable
 * Longs.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class ReportLogVideo(
    @Json(name = "a") val a: String,
    @Json(name = "b") val b: String,
    @Json(name = "c") val c: String?,
    @Json(name = "d") val d: Long?,
    @Json(name = "e") val e: Long?,
    @Json(name = "f") val f: String?
)
