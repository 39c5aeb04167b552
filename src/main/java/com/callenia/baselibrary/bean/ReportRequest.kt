/*
 * One Long and two Ints under keys "a", "b" and "c", all required.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class ReportRequest(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: Int,
    @Json(name = "c") val c: Int
)
