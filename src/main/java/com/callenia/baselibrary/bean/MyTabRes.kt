/*
 * Maps two Booleans under keys a and b, both defaulting to false.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class MyTabRes(
    @Json(name = "a") val a: Boolean = false,
    @Json(name = "b") val b: Boolean = false
)
