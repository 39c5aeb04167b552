/*
 * Startup configuration read from one JSON object. It is made up mostly of short-keyed flags,
 * strings and numbers, plus a nullable HomeTabInfo list under e1. Only the String and list fields
 * are nullable. None of the Boolean, Int or Long fields has a default.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * The keys skip d, n, u, b1, c1, f1 and i1, so this class has no property for values sent under
 * those names.
 */
data class AppInitResult(
    @Json(name = "a") val a: Boolean,
    @Json(name = "b") val b: String?,
    @Json(name = "c") val c: String?,
    @Json(name = "e") val e: String?,
    @Json(name = "f") val f: String?,
    @Json(name = "g") val g: String?,
    @Json(name = "h") val h: String?,
    @Json(name = "i") val i: String?,
    @Json(name = "j") val j: String?,
    @Json(name = "k") val k: String?,
    @Json(name = "l") val l: String?,
    @Json(name = "m") val m: Int,
    @Json(name = "o") val o: Boolean,
    @Json(name = "p") val p: Int,
    @Json(name = "q") val q: Boolean,
    @Json(name = "r") val r: Int,
    @Json(name = "s") val s: Boolean,
    @Json(name = "t") val t: Boolean,
    @Json(name = "v") val v: Boolean,
    @Json(name = "w") val w: String?,
    @Json(name = "x") val x: Boolean,
    @Json(name = "y") val y: Long,
    @Json(name = "z") val z: Long,
    @Json(name = "a1") val a1: String?,
    @Json(name = "d1") val d1: Boolean,
    @Json(name = "e1") val e1: List<HomeTabInfo>?,
    @Json(name = "g1") val g1: Boolean,
    @Json(name = "h1") val h1: Boolean,
    @Json(name = "j1") val j1: String?,
    @Json(name = "k1") val k1: Int // the exchange-contact switch (1 offers 交换联系方式 in the privacy settings)
)
