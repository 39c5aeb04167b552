/*
 * Message payload that Moshi reads from the keys a to g. b is the only nullable Int, and the
 * strings c to e may also be null.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class c2cmsgData(
    @Json(name = "a") val a: Int,
    @Json(name = "b") val b: Int?,
    @Json(name = "c") val c: String?,
    @Json(name = "d") val d: String?,
    @Json(name = "e") val e: String?,
    @Json(name = "f") val f: Int,
    @Json(name = "g") val g: Int
)
