/*
 * Maps keys a, b, f and j: two Longs, a nullable String and an Int, all defaulted.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class LoveStoryNotPassInfo(
    @Json(name = "a") val a: Long = 0,
    @Json(name = "b") val b: Long = 0,
    @Json(name = "f") val f: String? = null,
    @Json(name = "j") val j: Int = 0
)
