package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// d marks the topic as picked.
data class TopicListdata(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: String?,
    @Json(name = "c") val c: Int,
    @Json(name = "d") var d: Boolean
)
