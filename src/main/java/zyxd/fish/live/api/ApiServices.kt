package zyxd.fish.live.api

import com.callenia.baselibrary.utils.http.RetrofitHelper

/** The app's [ApiService] on the shared Retrofit client. */
fun createApiService(): ApiService = RetrofitHelper.getApiService(ApiService::class.java)
