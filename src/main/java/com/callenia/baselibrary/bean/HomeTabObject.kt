package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * A top tab: a its type, b its title, c 1 for the current tab, d whether it shows a banner, e
 * the list type of a family plaza tab.
 */
data class HomeTabObject(
    @Json(name = "a") val a: Int,
    @Json(name = "b") var b: String,
    @Json(name = "c") val c: Int,
    @Json(name = "d") val d: Boolean,
    @Json(name = "e") val e: Int
)
