package zyxd.fish.live.api

import com.callenia.baselibrary.utils.http.RetrofitHelper

/** Makes the app's Retrofit services on the shared client. */
class RetrofitManager private constructor() {

    fun <T> create(service: Class<T>): T = RetrofitHelper.getApiService(service)

    companion object {
        @JvmField
        val instance = RetrofitManager()

        fun getInstance(): RetrofitManager = instance
    }
}
