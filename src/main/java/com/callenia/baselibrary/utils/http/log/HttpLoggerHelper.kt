package com.callenia.baselibrary.utils.http.log

import com.callenia.baselibrary.utils.LogUtil
import okhttp3.Response

/** Logs each response: its status line, its plain body, and the end of the exchange. */
object HttpLoggerHelper {
    private const val TAG = "HttpLogger"

    fun logForResponseBase(response: Response, url: String) {
        LogUtil.d(TAG, "<-- ${response.code} ${response.message} $url")
    }

    fun logForResponseData(data: String, url: String) {
        LogUtil.d(TAG, "$url : $data")
    }

    fun logForResponseEnd() {
        LogUtil.d(TAG, "<-- END HTTP")
    }
}
