/*
 * Moshi holder of two strings and an optional map of JumpInfo keyed by string.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class payPreCheckData(
    @Json(name = "a") val a: String,
    @Json(name = "b") val b: String,
    @Json(name = "c") val c: Map<String, JumpInfo>?,
)
