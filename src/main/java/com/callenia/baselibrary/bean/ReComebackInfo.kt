package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// c switches the comeback gift on; a and b are its two texts.
data class ReComebackInfo(
    @Json(name = "a") val a: String?,
    @Json(name = "b") val b: String?,
    @Json(name = "c") val c: Boolean
)
