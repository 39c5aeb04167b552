package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// count is the local unread count; p to s are the level and chat icon/background texts.
data class Relation(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: String,
    @Json(name = "c") val c: String?,
    @Json(name = "f") val f: Int,
    @Json(name = "g") val g: String?,
    @Json(name = "i") val i: Boolean,
    @Json(name = "j") val j: Boolean,
    @Json(name = "k") val k: Boolean,
    @Json(name = "l") var l: Boolean,
    @Json(name = "m") val m: Boolean,
    @Json(name = "o") val o: Int,
    @Json(name = "p") val p: String?,
    @Json(name = "q") val q: String?,
    @Json(name = "r") val r: String?,
    @Json(name = "s") val s: String?,
    @Json(name = "count") var count: Long = 0
)
