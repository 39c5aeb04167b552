/*
 * Maps a Boolean, three nullable Strings and an Int to keys a–e. Every property has a default, so
 * an instance can be built with no arguments.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class ImPageInfoTasksInfo(
    @Json(name = "a") val a: Boolean = false,
    @Json(name = "b") val b: String? = null,
    @Json(name = "c") val c: String? = null,
    @Json(name = "d") val d: String? = null,
    @Json(name = "e") val e: Int = 0
)
