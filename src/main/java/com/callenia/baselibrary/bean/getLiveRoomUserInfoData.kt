package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * A user's card in a live room: d the sex, f/g the wealth and charm levels (g also the user's
 * own room), h the anchor level, k vip, m/n follow and fan counts, o followed, p
 * muted, q the room role, r the viewer's role, s the report page.
 */
data class getLiveRoomUserInfoData(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: String?,
    @Json(name = "c") val c: String?,
    @Json(name = "d") val d: Int,
    @Json(name = "e") val e: Int,
    @Json(name = "f") val f: Int,
    @Json(name = "g") val g: Int,
    @Json(name = "h") val h: Int,
    @Json(name = "i") val i: String?,
    @Json(name = "j") val j: String?,
    @Json(name = "k") val k: Boolean,
    @Json(name = "m") val m: Long,
    @Json(name = "n") val n: Long,
    @Json(name = "o") var o: Boolean,
    @Json(name = "p") var p: Boolean,
    @Json(name = "q") var q: Int,
    @Json(name = "r") val r: Int,
    @Json(name = "s") val s: String?,
    @Json(name = "t") val t: String?
)
