/*
 * Three nullable strings a, d and e, and two Ints b and c, read by Moshi.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class certifiInfo(
    @Json(name = "a") val a: String?,
    @Json(name = "b") val b: Int,
    @Json(name = "c") val c: Int,
    @Json(name = "d") val d: String?,
    @Json(name = "e") val e: String?
)
