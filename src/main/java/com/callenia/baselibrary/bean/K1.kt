/*
 * Maps a Boolean flag, a nullable String and two Ints to keys a–d; it has the same shape as J1.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class K1(
    @Json(name = "a") val a: Boolean = false,
    @Json(name = "b") val b: String? = null,
    @Json(name = "c") val c: Int = 0,
    @Json(name = "d") val d: Int = 0
)
