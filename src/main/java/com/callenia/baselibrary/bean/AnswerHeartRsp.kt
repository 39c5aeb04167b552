package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * Status is mutable so callers can update it after parsing.
 */
data class AnswerHeartRsp(
    @Json(name = "a")
    val roomId: String,
    @Json(name = "b")
    var status: String,
    @Json(name = "c")
    val time: Long
)
