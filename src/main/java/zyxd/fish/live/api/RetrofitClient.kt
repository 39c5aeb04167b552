/*
 * One shared holder; its service is created on first read.
 */
package zyxd.fish.live.api

/** Holds the app's [ApiService]. */
class RetrofitClient private constructor() {

    val apiService: ApiService by lazy { createApiService() }

    companion object {
        /**
         * Built once, on first getInstance.
         */
        @get:JvmName("instanceLazy") private val instance by lazy { RetrofitClient() }

        fun getInstance(): RetrofitClient = instance
    }
}
