/*
 * Moshi request body of three Long and two String fields, keyed a through e.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class togetherAnnounceWithReq(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: Long,
    @Json(name = "c") val c: Long,
    @Json(name = "d") val d: String,
    @Json(name = "e") val e: String
)
