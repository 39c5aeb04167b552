package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * The envelope of every backend answer: a code (0 is success), its message, and the payload.
 */
data class HttpResult<T>(
    @Json(name = "code") val code: Int,
    @Json(name = "msg") val msg: String,
    @Json(name = "msgCode") val msgCode: Int,
    @Json(name = "tipsMsg") val tipsMsg: String?,
    @Json(name = "data") val data: T
)
