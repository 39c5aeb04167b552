/*
 * A nullable string a, non-null strings b and c, a Boolean d, and Ints e and f.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class FamilyChatActiveData(
    @Json(name = "a") val a: String?,
    @Json(name = "b") val b: String,
    @Json(name = "c") val c: String,
    @Json(name = "d") val d: Boolean,
    @Json(name = "e") val e: Int,
    @Json(name = "f") val f: Int
)
