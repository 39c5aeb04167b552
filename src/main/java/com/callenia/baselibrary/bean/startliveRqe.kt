/*
 * Request body of a Long a, required strings b and c, and an Int d.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class startliveRqe(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: String,
    @Json(name = "c") val c: String,
    @Json(name = "d") val d: Int
)
