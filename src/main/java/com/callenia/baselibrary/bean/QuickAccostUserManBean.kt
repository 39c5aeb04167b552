/*
 * Maps thirteen defaulted properties. b and g are non-null and default to "", while c and h to l
 * default to null. n is the only var, so it can be toggled in place, and because it is a
 * constructor property that also changes equals and hashCode. a is a Long, d a Boolean, and e and
 * f are Ints.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class QuickAccostUserManBean(
    @Json(name = "a") val a: Long = 0,
    @Json(name = "b") val b: String = "",
    @Json(name = "c") val c: String? = null,
    @Json(name = "d") val d: Boolean = false,
    @Json(name = "e") val e: Int = 0,
    @Json(name = "f") val f: Int = 0,
    @Json(name = "g") val g: String = "",
    @Json(name = "h") val h: String? = null,
    @Json(name = "i") val i: String? = null,
    @Json(name = "j") val j: String? = null,
    @Json(name = "k") val k: String? = null,
    @Json(name = "l") val l: String? = null,
    @Json(name = "n") var n: Boolean = false
)
