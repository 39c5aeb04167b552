/*
 * One shared holder; its service is created when api is first read.
 */
package zyxd.fish.live.api

/** Holds the app's [ApiService]. */
class RetrofitUtil private constructor() {

    val api: ApiService by lazy { createApiService() }

    companion object {
        /**
         * Built once, on first use.
         */
        @get:JvmName("instanceLazy") private val instance by lazy { RetrofitUtil() }

        fun getInstance(): RetrofitUtil = instance
    }
}
