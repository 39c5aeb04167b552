package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// a is the server time in milliseconds.
data class ServerTimeRes(
    @Json(name = "a") val a: Long
)
