package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// j: a greeting can still be sent.
data class superUserRecommendBean(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: String,
    @Json(name = "c") val c: String,
    @Json(name = "j") var j: Boolean
)
