/*
 * Merges each response's Set-Cookie values into the shared cookie string that HeaderInterceptor
 * sends.
 */
package com.callenia.baselibrary.utils.http.interceptor

import com.callenia.baselibrary.utils.Preference
import okhttp3.Interceptor
import okhttp3.Response

/** Keeps the cookies a response sets, for HeaderInterceptor to send back. */
class SaveCookieInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val cookies = response.headers("Set-Cookie")
        if (cookies.isNotEmpty()) {
            // Keyed by name, with the stored cookies first, so a new value for the same name
            // replaces the old one in place: "a=1;b=2" plus "b=3; Path=/" gives "a=1;b=3".
            val merged = LinkedHashMap<String, String>()
            (cookie.split(';') + cookies.map { it.substringBefore(';') })
                .map { it.trim() }.filter { it.isNotEmpty() }
                .forEach { merged[it.substringBefore('=')] = it }
            cookie = merged.values.joinToString(";")
        }
        return response
    }

    companion object {
        var cookie by Preference("http_cookie", "")
    }
}
