package com.daltavia.network.response

/**
 * The backend's envelope: code 0 is success, msg/msgCode explain a refusal, data is the payload.
 */
data class BaseResponse<T>(
    val code: Int = 0,
    val msg: String? = null,
    val msgCode: Int = 0,
    val tipsMsg: String? = null,
    val data: T? = null
)
