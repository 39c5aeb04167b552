/*
 * Builds and caches one Retrofit-backed ApiServiceNew whose base URL comes from
 * CacheData3.changeNetDomain, falling back to a fixed default when that value is null or empty.
 * service() hands out the cached instance, and when either field is null it discards both and
 * rebuilds them through getRetrofit(), which builds a fresh OkHttpClient each time. reset() clears
 * both fields and Constants.SERVER_INFO under the same lock, so the next service() call picks up
 * whatever domain is cached at that moment.
 */
package com.callenia.baselibrary.utils.http

import android.text.TextUtils

import com.callenia.baselibrary.utils.CacheData3
import com.callenia.baselibrary.utils.ConfigValue
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.http.api.ApiServiceNew
import com.callenia.baselibrary.utils.http.interceptor.CacheInterceptor
import com.callenia.baselibrary.utils.http.interceptor.HeaderInterceptor
import com.callenia.baselibrary.utils.http.interceptor.RequestEncryptCheckIosInterceptor
import com.callenia.baselibrary.utils.http.interceptor.ResponseDecryptInterceptor
import com.callenia.baselibrary.utils.http.interceptor.SaveCookieInterceptor

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * 检测ios网络请求，此对象封装了网络请求地址
 */
object RetrofitHelperCheckIos {
    @Volatile
    private var retrofit: Retrofit? = null
    @Volatile
    private var apiService: ApiServiceNew? = null

    /**
     * Both fields are read and written under the object's lock. Clearing retrofit when only
     * apiService is missing makes getRetrofit rebuild, so a service is always created from a
     * freshly built Retrofit.
     */
    fun service(): ApiServiceNew {
        return synchronized(this) {
            if (apiService == null || retrofit == null) {
                retrofit = null
                apiService = null
                getRetrofit().create(ApiServiceNew::class.java).also { apiService = it }
            } else {
                apiService!!
            }
        }
    }

    /**
     * 重置网络请求的service
     */
    fun reset() = synchronized(this) {
        apiService = null
        retrofit = null
        Constants.SERVER_INFO = ""
    }

    private fun getRetrofit(): Retrofit {
        // The outer check skips locking once a Retrofit exists. The JVM lock is re-entrant, so
        // calling this from service(), which already holds it, does not block.
        if (retrofit == null) {
            synchronized(this) {
                if (retrofit == null) {
                    if(ConfigValue.openLog()) LogUtil.d("xx", "重置网络请求")
                    val netUrl = CacheData3.changeNetDomain
                    // TextUtils.isEmpty already counts null as empty, and the extra null check
                    // lets Kotlin smart-cast netUrl to String. A cached domain that carries a path
                    // must end in '/', or Retrofit.Builder.baseUrl throws.
                    val net = if(TextUtils.isEmpty(netUrl) || netUrl == null) {
                        "https://api.app.example/"
                    } else netUrl
                    retrofit = Retrofit.Builder()
                        .baseUrl(net)
                        .client(getOkHttpClient())
                        .addConverterFactory(MoshiConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build()
                }
            }
        }
        return retrofit!!
    }

    /**
     * A new OkHttpClient, with its own interceptor chain, is built each time Retrofit is rebuilt. It
     * shares RetrofitHelper's cache, the one cache that may open the app's "cache" directory.
     */
    private fun getOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()

        // On the way out, OkHttp runs these interceptors in the order they are added, and on the
        // way back it runs them in reverse. So the header interceptor sees a request before the
        // encrypt interceptor does, and the decrypt interceptor sees a response after the cookie
        // and cache interceptors. Connect, read and write each time out after 60 seconds.
        builder.addInterceptor(HeaderInterceptor())
        builder.addInterceptor(RequestEncryptCheckIosInterceptor())
        builder.addInterceptor(ResponseDecryptInterceptor())
        builder.addInterceptor(SaveCookieInterceptor())
            .addInterceptor(CacheInterceptor()).cache(RetrofitHelper.httpCache)
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)

        return builder.build()
    }

    val VERIFY_HOST_NAME_ARRAY = mutableListOf<String>().toTypedArray()
}
