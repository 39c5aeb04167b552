package com.callenia.baselibrary.utils.http.interceptor

import com.callenia.baselibrary.utils.Preference
import okhttp3.Interceptor
import okhttp3.Response

/** Keeps the cookies a response sets, for HeaderInterceptor to send back. */
class SaveCookieInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val cookies = response.headers("Set-Cookie")
        if (cookies.isNotEmpty()) cookie = cookies.joinToString(";") { it.substringBefore(';') }
        return response
    }

    companion object {
        var cookie by Preference("http_cookie", "")
    }
}
