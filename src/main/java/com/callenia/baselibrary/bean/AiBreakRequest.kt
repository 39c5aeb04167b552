/*
 * A payload pairing a Long a with a non-null String b.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class AiBreakRequest(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: String
)
