package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * A user's card in a live room: g the user's own room, m/n follow and fan counts, o followed, p
 * muted, q the room role, r the viewer's role, s the report page.
 */
data class getLiveRoomUserInfoData(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: String?,
    @Json(name = "c") val c: String?,
    @Json(name = "g") val g: Long,
    @Json(name = "i") val i: String?,
    @Json(name = "j") val j: String?,
    @Json(name = "m") val m: Long,
    @Json(name = "n") val n: Long,
    @Json(name = "o") var o: Boolean,
    @Json(name = "p") var p: Boolean,
    @Json(name = "q") var q: Int,
    @Json(name = "r") val r: Int,
    @Json(name = "s") val s: String?
)
