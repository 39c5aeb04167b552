package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// a is the price per minute, b the match id.
data class startmatch(
    @Json(name = "a") val a: Int,
    @Json(name = "b") val b: Long
)
