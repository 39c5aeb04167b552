package com.daltavia.network.core

/**
 * Outcome of one backend call: the envelope's data on success, its code and message otherwise.
 */
sealed class HttpResult<out T> {
    data class Success<out T>(val data: T?, val tipsMsg: String? = null) : HttpResult<T>()
    data class Failure(val errorCode: Int, val errorMsg: String?) : HttpResult<Nothing>()
}
