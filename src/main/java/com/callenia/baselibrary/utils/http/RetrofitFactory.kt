package com.callenia.baselibrary.utils.http

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/** Makes a Retrofit service; an empty base URL means the shared client's own. */
object RetrofitFactory {

    fun <T> createService(baseUrl: String, service: Class<T>): T =
        if (baseUrl.isEmpty()) RetrofitHelper.getApiService(service)
        else Retrofit.Builder().baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(service)
}
