package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * The home tabs: d the dating tabs, e the family plaza tabs, f whether the plaza is open, g the
 * dating home tabs.
 */
data class HomeTabObjectList(
    @Json(name = "d") val d: List<HomeTabObject>?,
    @Json(name = "e") val e: List<HomeTabObject>?,
    @Json(name = "f") val f: Boolean,
    @Json(name = "g") val g: List<HomeTabObject>?
)
