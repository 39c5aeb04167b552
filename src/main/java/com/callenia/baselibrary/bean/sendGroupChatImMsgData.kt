/*
 * Moshi holder of strings, flags, string lists and an optional familyTogetherBean2.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class sendGroupChatImMsgData(
    @Json(name = "a") val a: String,
    @Json(name = "b") val b: String,
    @Json(name = "c") val c: String,
    @Json(name = "d") val d: String,
    @Json(name = "e") val e: String,
    @Json(name = "f") val f: Boolean,
    @Json(name = "g") val g: List<String>,
    @Json(name = "h") val h: String,
    @Json(name = "i") val i: Boolean = false,
    @Json(name = "j") val j: List<String>,
    @Json(name = "k") val k: familyTogetherBean2?,
    @Json(name = "l") val l: List<String>?
)
