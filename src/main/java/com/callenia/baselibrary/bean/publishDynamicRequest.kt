/*
 * Request body whose width and height are vars, so they can be set after construction. i and m are
 * nullable lists of Longs; every other field is a single value.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class publishDynamicRequest(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: Int,
    @Json(name = "c") val c: String?,
    @Json(name = "d") val d: String?,
    @Json(name = "e") val e: String?,
    @Json(name = "f") val f: String?,
    @Json(name = "width") var width: Int,
    @Json(name = "height") var height: Int,
    @Json(name = "i") val i: List<Long>?,
    @Json(name = "j") val j: Int,
    @Json(name = "k") val k: String?,
    @Json(name = "l") val l: Int,
    @Json(name = "m") val m: List<Long>?
)
