package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// type and urlList are "#"-joined lists.
data class Report(
    @Json(name = "userId") val userId: Long,
    @Json(name = "state") val state: Int,
    @Json(name = "type") val type: String,
    @Json(name = "content") val content: String,
    @Json(name = "urlList") val urlList: String,
    @Json(name = "source") val source: Int
)
