package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// b holds the ids on screen, so the next batch differs.
data class superUserRecommendReq(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: List<Long>,
    @Json(name = "c") val c: Int
)
