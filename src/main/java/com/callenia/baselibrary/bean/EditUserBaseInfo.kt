/*
 * Base profile fields for editing, keyed a through v with no gaps. Ints b, c, m and o have no
 * defaults, and the other eighteen fields are nullable strings. As a data class, copy can change
 * one field and keep the rest.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class EditUserBaseInfo(
    @Json(name = "a") val a: String?,
    @Json(name = "b") val b: Int,
    @Json(name = "c") val c: Int,
    @Json(name = "d") val d: String?,
    @Json(name = "e") val e: String?,
    @Json(name = "f") val f: String?,
    @Json(name = "g") val g: String?,
    @Json(name = "h") val h: String?,
    @Json(name = "i") val i: String?,
    @Json(name = "j") val j: String?,
    @Json(name = "k") val k: String?,
    @Json(name = "l") val l: String?,
    @Json(name = "m") val m: Int,
    @Json(name = "n") val n: String?,
    @Json(name = "o") val o: Int,
    @Json(name = "p") val p: String?,
    @Json(name = "q") val q: String?,
    @Json(name = "r") val r: String?,
    @Json(name = "s") val s: String?,
    @Json(name = "t") val t: String?,
    @Json(name = "u") val u: String?,
    @Json(name = "v") val v: String?
)
