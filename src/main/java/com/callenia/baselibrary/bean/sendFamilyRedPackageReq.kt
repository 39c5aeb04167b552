/*
 * Request body of a Long a, two required strings b and c, and Ints d to f.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class sendFamilyRedPackageReq(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: String,
    @Json(name = "c") val c: String,
    @Json(name = "d") val d: Int,
    @Json(name = "e") val e: Int,
    @Json(name = "f") val f: Int
)
