/*
 * Holds eleven defaulted properties at keys a to l, with no key k: a Boolean flag at a, Ints at g
 * and i, and nullable Strings elsewhere. Missing keys fall back to false, 0 or null.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class PersonFamilyInfo(
    @Json(name = "a") val a: Boolean = false,
    @Json(name = "b") val b: String? = null,
    @Json(name = "c") val c: String? = null,
    @Json(name = "d") val d: String? = null,
    @Json(name = "e") val e: String? = null,
    @Json(name = "f") val f: String? = null,
    @Json(name = "g") val g: Int = 0,
    @Json(name = "h") val h: String? = null,
    @Json(name = "i") val i: Int = 0,
    @Json(name = "j") val j: String? = null,
    @Json(name = "l") val l: String? = null
)
