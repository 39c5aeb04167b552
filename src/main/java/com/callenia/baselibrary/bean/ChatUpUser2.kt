/*
 * Like ChatUpUser with an extra string d. e is a var Int, so it can change after parsing.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class ChatUpUser2(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: String?,
    @Json(name = "c") val c: String?,
    @Json(name = "d") val d: String?,
    @Json(name = "e") var e: Int,
    @Json(name = "f") val f: Boolean
)
