/*
 * A row in MyLoveList.a: a Long, an Int at key d, and five nullable Strings. Every property has a
 * default.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class MyLoveInfo(
    @Json(name = "a") val a: Long = 0,
    @Json(name = "b") val b: String? = null,
    @Json(name = "c") val c: String? = null,
    @Json(name = "d") val d: Int = 0,
    @Json(name = "e") val e: String? = null,
    @Json(name = "f") val f: String? = null,
    @Json(name = "g") val g: String? = null
)
