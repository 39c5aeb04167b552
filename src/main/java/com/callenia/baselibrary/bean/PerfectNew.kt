/*
 * Request body with the same six fields as Perfect plus an Int at key g and a nullable String at
 * key h. All eight are required.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class PerfectNew(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: String?,
    @Json(name = "c") val c: String?,
    @Json(name = "d") val d: Int,
    @Json(name = "e") val e: String?,
    @Json(name = "f") val f: String?,
    @Json(name = "g") val g: Int,
    @Json(name = "h") val h: String?
)
