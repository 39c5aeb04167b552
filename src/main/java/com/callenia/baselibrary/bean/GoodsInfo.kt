package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// Property names mirror the short keys of the server's JSON payload.
data class GoodsInfo(
    @Json(name = "a") val a: Int,
    @Json(name = "b") val b: Int,
    @Json(name = "c") val c: Int,
    @Json(name = "d") val d: String,
    @Json(name = "e") val e: Boolean,
    @Json(name = "f") val f: Int?,
    @Json(name = "g") val g: Int,
    @Json(name = "h") val h: String,
    @Json(name = "i") var i: Int,
    @Json(name = "j") val j: String,
    @Json(name = "k") val k: String,
    @Json(name = "l") val l: Boolean,
    @Json(name = "m") val m: String?,
    @Json(name = "n") val n: Boolean,
    @Json(name = "o") val o: List<String>?,
    @Json(name = "p") val p: String?
) {
    /** The selection mark the lists read and set (1 = chosen); the server sends it as i. */
    var sortIndex: Int
        get() = i
        set(value) { i = value }
}
