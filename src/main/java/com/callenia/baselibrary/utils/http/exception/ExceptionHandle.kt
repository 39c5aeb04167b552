package com.callenia.baselibrary.utils.http.exception

import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONException

/**
 * Turns a failed request into the code and message shown to the user; the last ones stay in [errorCode]/[errorMsg].
 */
object ExceptionHandle {
    var errorCode = 0
    var errorMsg = ""

    fun handleException(e: Throwable, code: Int): String {
        errorCode = code
        errorMsg = when (e) {
            is SocketTimeoutException, is ConnectException, is UnknownHostException -> "网络连接异常"
            is JsonParseException, is JSONException -> "数据解析异常"
            else -> "请求失败，请稍后重试"
        }
        return errorMsg
    }
}
