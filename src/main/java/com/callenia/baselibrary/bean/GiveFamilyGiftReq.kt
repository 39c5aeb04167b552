/*
 * Family gift request of eight required fields, in which d is a list of Longs and every other
 * field holds a single value.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class GiveFamilyGiftReq(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: String,
    @Json(name = "c") val c: Int,
    @Json(name = "d") val d: List<Long>,
    @Json(name = "e") val e: Int,
    @Json(name = "f") val f: Int,
    @Json(name = "g") val g: Long,
    @Json(name = "h") val h: Int
)
