package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * The chat gift panel: a the balance, b/c/d/f the gift tabs, g the backpack flag, h the banners.
 */
data class GiftListInfo(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: MutableList<Gift>?,
    @Json(name = "c") val c: MutableList<Gift>?,
    @Json(name = "d") val d: MutableList<Gift>?,
    @Json(name = "f") val f: MutableList<Gift>?,
    @Json(name = "g") val g: Int,
    @Json(name = "h") val h: List<banner>?
)
