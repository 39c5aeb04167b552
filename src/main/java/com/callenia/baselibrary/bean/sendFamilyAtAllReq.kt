/*
 * Request body of a Long, a non-null string and an Int.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class sendFamilyAtAllReq(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: String,
    @Json(name = "c") val c: Int
)
