package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// a the user id (the row opens the profile), b nick, c avatar, e sex.
data class HomeSearchItem(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: String?,
    @Json(name = "c") val c: String?,
    @Json(name = "e") val e: Int
)
