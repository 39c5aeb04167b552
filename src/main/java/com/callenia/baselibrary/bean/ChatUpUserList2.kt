/*
 * A nullable list of ChatUpUser2 with two Ints and a nullable string.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class ChatUpUserList2(
    @Json(name = "a") val a: List<ChatUpUser2>?,
    @Json(name = "b") val b: Int,
    @Json(name = "c") val c: String?,
    @Json(name = "d") val d: Int
)
