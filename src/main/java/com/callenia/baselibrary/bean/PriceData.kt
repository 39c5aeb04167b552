/*
 * Three Ints, two nullable Strings and an Int at key g, all defaulted; key d is not read.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class PriceData(
    @Json(name = "a") val a: Int = 0,
    @Json(name = "b") val b: Int = 0,
    @Json(name = "c") val c: Int = 0,
    @Json(name = "e") val e: String? = null,
    @Json(name = "f") val f: String? = null,
    @Json(name = "g") val g: Int = 0
)
