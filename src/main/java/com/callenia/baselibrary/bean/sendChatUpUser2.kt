/*
 * Pairs a Long a with a list b of untyped items that may be null.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class sendChatUpUser2(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: List<Any?>
)
