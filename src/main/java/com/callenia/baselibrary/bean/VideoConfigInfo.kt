package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * The price settings page: the price lists (c voice, d video, h message, k contact, t discount
 * video), the current prices, the levels they need and how often each may still be changed.
 */
data class VideoConfigInfo(
    @Json(name = "c") val c: List<PriceData>,
    @Json(name = "d") val d: List<PriceData>,
    @Json(name = "e") val e: Int,
    @Json(name = "f") val f: Int,
    @Json(name = "g") val g: Int,
    @Json(name = "h") val h: List<PriceData>,
    @Json(name = "i") val i: Int,
    @Json(name = "k") val k: List<PriceData>,
    @Json(name = "l") val l: Int,
    @Json(name = "m") val m: Int,
    @Json(name = "n") val n: Int,
    @Json(name = "o") val o: Int,
    @Json(name = "p") val p: Boolean,
    @Json(name = "r") val r: String?,
    @Json(name = "s") val s: String?,
    @Json(name = "t") val t: List<PriceData>,
    @Json(name = "u") val u: Int,
    @Json(name = "v") val v: Int,
    @Json(name = "w") val w: String?
)
