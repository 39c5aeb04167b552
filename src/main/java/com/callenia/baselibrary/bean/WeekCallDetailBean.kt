package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * The weekly call summary shown after a call: times, price, tip, the current and next level,
 * and the progress (i of g) with j minutes left; k means the top level is reached.
 */
data class WeekCallDetailBean(
    @Json(name = "a") val a: String?,
    @Json(name = "b") val b: String?,
    @Json(name = "c") val c: Int,
    @Json(name = "d") val d: String?,
    @Json(name = "e") val e: String?,
    @Json(name = "f") val f: String?,
    @Json(name = "g") val g: Int,
    @Json(name = "h") val h: String?,
    @Json(name = "i") val i: Int,
    @Json(name = "j") val j: Int,
    @Json(name = "k") val k: Boolean,
    @Json(name = "l") val l: Charm? = null
) {
    /** The charm-list entry of the end page: a shows it, b title, c subtitle. */
    data class Charm(
        @Json(name = "a") val a: Boolean,
        @Json(name = "b") val b: String,
        @Json(name = "c") val c: String
    )
}
