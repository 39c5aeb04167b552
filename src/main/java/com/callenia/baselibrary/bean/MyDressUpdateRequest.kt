/*
 * Request body of five positional values; e is an Int? that accepts null but must still be passed.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class MyDressUpdateRequest(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: Int,
    @Json(name = "c") val c: String?,
    @Json(name = "d") val d: Int,
    @Json(name = "e") val e: Int?
)
