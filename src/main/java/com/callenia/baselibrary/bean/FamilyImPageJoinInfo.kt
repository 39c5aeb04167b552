package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * The user's own entrance banner in the page state, carried in FamilyJoinMsgBean's order.
 */
data class FamilyImPageJoinInfo(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: String,
    @Json(name = "c") val c: String,
    @Json(name = "d") val d: Boolean,
    @Json(name = "e") val e: Boolean,
    @Json(name = "f") val f: String,
    @Json(name = "g") val g: Int,
    @Json(name = "h") val h: Int,
    @Json(name = "i") val i: Int,
    @Json(name = "j") val j: String
)
