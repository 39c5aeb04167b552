package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * A bottom tab of the home page: a/b checked and unchecked icons, c the title, d/e its colours,
 * f the bar background.
 */
data class HomeTabInfo(
    @Json(name = "a") val a: String,
    @Json(name = "b") val b: String,
    @Json(name = "c") val c: String,
    @Json(name = "d") val d: String,
    @Json(name = "e") val e: String,
    @Json(name = "f") val f: String
)
