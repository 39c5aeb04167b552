/*
 * Body of five fields that all have defaults, so an empty JSON object parses with the numbers at 0
 * and d null.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class IdT(
    @Json(name = "a") val a: Long = 0,
    @Json(name = "b") val b: Long = 0,
    @Json(name = "c") val c: Int = 0,
    @Json(name = "d") val d: String? = null,
    @Json(name = "e") val e: Int = 0
)
