package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// a is the push url; c the notice, d and e the anchor's name and avatar.
data class startliveData(
    @Json(name = "a") val a: String,
    @Json(name = "c") val c: String?,
    @Json(name = "d") val d: String?,
    @Json(name = "e") val e: String?
)
