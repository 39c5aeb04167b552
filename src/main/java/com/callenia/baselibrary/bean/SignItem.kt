package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// d: signed; e: the next day can be taken tomorrow; f: the reward icon id.
data class SignItem(
    @Json(name = "b") val b: String?,
    @Json(name = "d") val d: Boolean,
    @Json(name = "e") val e: Boolean,
    @Json(name = "f") val f: String?
)
