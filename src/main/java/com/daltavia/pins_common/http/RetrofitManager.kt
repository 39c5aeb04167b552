package com.daltavia.pins_common.http

import com.callenia.baselibrary.utils.http.interceptor.ResponseDecryptInterceptor
import com.daltavia.pins_common.manager.GlobalAppConfigManager
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit for the daltavia modules, one per base URL; the default base URL is the one
 * GlobalAppConfigManager holds at the time of the call. Responses are decrypted like the app's.
 */
object RetrofitManager {
    private val retrofits = ConcurrentHashMap<String, Retrofit>()

    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(ResponseDecryptInterceptor())
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    fun getRetrofit(baseUrl: String = GlobalAppConfigManager.getBaseHttpUrl()): Retrofit =
        retrofits.getOrPut(baseUrl) {
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }

    fun <T> create(service: Class<T>): T = getRetrofit().create(service)
}
