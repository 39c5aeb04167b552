package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// d is the age, e the hometown.
data class UserDataRes(
    @Json(name = "d") val d: Int,
    @Json(name = "e") val e: String?
)
