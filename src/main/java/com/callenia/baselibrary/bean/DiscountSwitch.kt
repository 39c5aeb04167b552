/*
 * Four nullable strings under keys a, b, c and e; there is no d.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class DiscountSwitch(
    @Json(name = "a") val a: String?,
    @Json(name = "b") val b: String?,
    @Json(name = "c") val c: String?,
    @Json(name = "e") val e: String?
)
