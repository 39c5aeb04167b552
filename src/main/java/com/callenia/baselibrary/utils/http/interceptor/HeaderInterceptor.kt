package com.callenia.baselibrary.utils.http.interceptor

import com.callenia.baselibrary.utils.CacheData
import okhttp3.Interceptor
import okhttp3.Response

/** Sets the headers of every request: JSON content, the signed-in user's token and the saved cookies. */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
            .header("Content-Type", "application/json;charset=UTF-8")
            .header("token", CacheData.mToken)
        if (SaveCookieInterceptor.cookie.isNotEmpty()) builder.header("Cookie", SaveCookieInterceptor.cookie)
        return chain.proceed(builder.build())
    }
}
