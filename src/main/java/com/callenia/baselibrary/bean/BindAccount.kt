/*
 * A payload of a Long, an Int and four non-null strings. None has a default, so every one must be
 * given.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class BindAccount(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: Int,
    @Json(name = "c") val c: String,
    @Json(name = "d") val d: String,
    @Json(name = "e") val e: String,
    @Json(name = "f") val f: String
)
