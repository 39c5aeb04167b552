/*
 * An Int a, a nullable string b, and non-null strings c and d.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class FamilyChatBottomData(
    @Json(name = "a") val a: Int,
    @Json(name = "b") val b: String?,
    @Json(name = "c") val c: String,
    @Json(name = "d") val d: String
)
