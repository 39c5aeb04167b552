/*
 * Builds one Retrofit lazily on the first service request and caches one proxy per service
 * interface, both under the object's lock. Every service shares one OkHttp client with four
 * interceptors added in order and a disk cache. The cached Retrofit and proxies stay in use until
 * reset clears them.
 */
package com.callenia.baselibrary.utils.http

import com.callenia.baselibrary.utils.CacheData3
import com.callenia.baselibrary.utils.KBaseAgent
import com.callenia.baselibrary.utils.http.api.ApiServiceNew
import com.callenia.baselibrary.utils.http.interceptor.CacheInterceptor
import com.callenia.baselibrary.utils.http.interceptor.HeaderInterceptor
import com.callenia.baselibrary.utils.http.interceptor.ResponseDecryptInterceptor
import com.callenia.baselibrary.utils.http.interceptor.SaveCookieInterceptor
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The app's API client, built like RetrofitHelperCheckIos. The base URL is the stored request domain
 * (CacheData3.requestDomain); reset() drops the client so that a changed domain takes effect.
 */
object RetrofitHelper {
    private var retrofit: Retrofit? = null
    private val services = HashMap<Class<*>, Any>()
    /**
     * Lazy and shared: 1024 * 1024 * 50 bytes, which is 50 MiB, in cacheDir/cache; it is internal,
     * so other code in this module can reach the same cache.
     */
    internal val httpCache by lazy { Cache(File(KBaseAgent.context.cacheDir, "cache"), 1024L * 1024 * 50) }

    fun service(): ApiServiceNew = getApiService(ApiServiceNew::class.java)

    /**
     * getOrPut creates a proxy only on the first call for a class; later calls return that same
     * instance until reset.
     */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> getApiService(clazz: Class<T>): T =
        services.getOrPut(clazz) { getRetrofit().create(clazz) as Any } as T

    @Synchronized
    fun reset() {
        // The services are cleared as well, because each cached proxy was created from the old
        // Retrofit.
        services.clear()
        retrofit = null
    }

    @Synchronized
    private fun getRetrofit(): Retrofit = retrofit ?: Retrofit.Builder()
        .baseUrl(CacheData3.requestDomain)
        .client(getOkHttpClient())
        .addConverterFactory(MoshiConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build().also { retrofit = it }

    /**
     * OkHttp runs these application interceptors in the order they are added.
     */
    private fun getOkHttpClient(): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(HeaderInterceptor())
        .addInterceptor(ResponseDecryptInterceptor())
        .addInterceptor(SaveCookieInterceptor())
        .addInterceptor(CacheInterceptor())
        .cache(httpCache)
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
        .build()
}
