package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// a the user, b the nick or id searched for.
data class HomeSearchReq(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: String
)
