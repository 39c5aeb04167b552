/*
 * Mutable Moshi holder of three strings and one Long under d.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class chatReplyMsgData(
    @Json(name = "a") var a: String,
    @Json(name = "b") var b: String,
    @Json(name = "c") var c: String,
    @Json(name = "d") var d: Long
)
