/*
 * Builds a shared HTTP client whose network interceptor wraps each response that has a body in a
 * ProgressResponseBody, tagged with the request URL and handed LISTENER. It also keeps a URL-keyed
 * concurrent map that getProgressListener reads. LISTENER only resolves the listener for the
 * reported URL and does nothing further with it.
 */
package com.daltavia.image.progress

import android.text.TextUtils
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request

object GlideProgressManager {
    // 进度回调只查询对应的监听器，不再转发进度
    private val LISTENER =
        object : ProgressResponseBody.InternalProgressListener {
            override fun onProgress(
                url: String,
                bytesRead: Long,
                contentLength: Long
            ) {
                getProgressListener(url)
            }
        }

    /**
     * ConcurrentHashMap allows lookups from network threads alongside other threads, but it
     * rejects null values even though the value type is nullable.
     */
    private val listenersMap = ConcurrentHashMap<String, OnProgressListener?>()

    val okHttpClient: Call.Factory = OkHttpClient.Builder()
        .addNetworkInterceptor(
            Interceptor { chain ->
                //包装响应体并返回对应进度监听
                val request: Request = chain.request()
                val originalResponse = chain.proceed(request)
                // When the response has no body, the elvis returns a plain rebuilt copy of the
                // original response, so only responses with a body get wrapped.
                originalResponse.newBuilder().body(
                    ProgressResponseBody(
                        request.url.toString(),
                        LISTENER,
                        originalResponse.body ?: return@Interceptor originalResponse.newBuilder().build()
                    )
                ).build()
            }
        ).build()

    fun getProgressListener(url : String): OnProgressListener? {
        // An empty URL or an empty map returns null before any lookup is made.
        return if (!TextUtils.isEmpty(url) && listenersMap.size != 0) {
            listenersMap[url]
        } else null
    }


}
