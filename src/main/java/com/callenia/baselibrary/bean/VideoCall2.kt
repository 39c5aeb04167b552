/*
 * The same field types as VideoCall, but the first key is "userId", and there is an extra required
 * Int "e".
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class VideoCall2(
    @Json(name = "userId") val userId: Long,
    @Json(name = "b") val b: Long,
    @Json(name = "c") val c: Int,
    @Json(name = "d") val d: String,
    @Json(name = "e") val e: Int
)
