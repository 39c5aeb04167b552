package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * A live room for a viewer: a the play url, b the IM group, c/d the anchor, e followed, f the
 * room notice, g-j the share link, title, text and image, k-o the viewer's level and entrance effect.
 */
data class getLiveRoomInfoData(
    @Json(name = "a") val a: String?,
    @Json(name = "b") val b: String?,
    @Json(name = "c") val c: String?,
    @Json(name = "d") val d: String?,
    @Json(name = "e") val e: Boolean,
    @Json(name = "f") val f: String?,
    @Json(name = "g") val g: String?,
    @Json(name = "h") val h: String?,
    @Json(name = "i") val i: String?,
    @Json(name = "j") val j: String?,
    @Json(name = "k") val k: Int,
    @Json(name = "l") val l: Int,
    @Json(name = "m") val m: String?,
    @Json(name = "n") val n: String?,
    @Json(name = "o") val o: String?
)
