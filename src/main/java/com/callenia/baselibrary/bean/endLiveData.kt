/*
 * Serializable record of one Long a, Ints d and e, Longs f to r, and nullable strings b, c and s.
 * Because it implements Serializable, it can be placed in an Android Bundle or Intent extra as a
 * whole.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * f to r are all Long, so values beyond the Int range decode without overflow.
 */
data class endLiveData(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: String?,
    @Json(name = "c") val c: String?,
    @Json(name = "d") val d: Int,
    @Json(name = "e") val e: Int,
    @Json(name = "f") val f: Long,
    @Json(name = "g") val g: Long,
    @Json(name = "h") val h: Long,
    @Json(name = "i") val i: Long,
    @Json(name = "j") val j: Long,
    @Json(name = "k") val k: Long,
    @Json(name = "l") val l: Long,
    @Json(name = "m") val m: Long,
    @Json(name = "n") val n: Long,
    @Json(name = "o") val o: Long,
    @Json(name = "p") val p: Long,
    @Json(name = "q") val q: Long,
    @Json(name = "r") val r: Long,
    @Json(name = "s") val s: String?
) : Serializable
