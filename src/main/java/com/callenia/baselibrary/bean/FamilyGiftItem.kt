package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * One gift of the family gift panel: a is the gift id, d the price, e the icon, m is 1 for a
 * backpack gift.
 */
data class FamilyGiftItem(
    @Json(name = "a") val a: Int,
    @Json(name = "b") val b: String,
    @Json(name = "c") val c: Int,
    @Json(name = "d") val d: Long,
    @Json(name = "e") val e: String?,
    @Json(name = "f") val f: String,
    @Json(name = "g") val g: String,
    @Json(name = "h") val h: Long,
    @Json(name = "i") val i: Long,
    @Json(name = "j") val j: Long,
    @Json(name = "k") val k: Int,
    @Json(name = "l") val l: String,
    @Json(name = "m") val m: Int,
    @Json(name = "n") val n: Int,
    @Json(name = "o") val o: Int,
    @Json(name = "p") val p: String,
    @Json(name = "q") val q: String,
    @Json(name = "r") val r: Long
)
