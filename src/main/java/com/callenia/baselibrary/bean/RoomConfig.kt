package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// i is the paying user, l the receiving one, m the price, n the room id and s the peer's version.
data class RoomConfig(
    @Json(name = "a") val a: Int,
    @Json(name = "b") val b: String,
    @Json(name = "c") val c: Int,
    @Json(name = "d") val d: Int,
    @Json(name = "e") val e: Int,
    @Json(name = "f") val f: Int,
    @Json(name = "g") val g: Boolean,
    @Json(name = "i") val i: Long,
    @Json(name = "j") val j: String,
    @Json(name = "k") val k: String?,
    @Json(name = "l") val l: Long,
    @Json(name = "m") val m: Long,
    @Json(name = "n") val n: Int,
    @Json(name = "o") val o: String?,
    @Json(name = "r") val r: String?,
    @Json(name = "s") val s: String = ""
)
