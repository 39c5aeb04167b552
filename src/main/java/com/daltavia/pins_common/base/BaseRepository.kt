/*
 * Repositories get their Retrofit services here and route each API call through executeHttp.
 */
package com.daltavia.pins_common.base

import com.daltavia.network.core.HttpResult
import com.daltavia.network.response.BaseResponse
import com.daltavia.pins_common.http.RetrofitManager
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Retrofit

/**
 * Repository base: services over RetrofitManager, and executeHttp turning a call's envelope or
 * exception into an HttpResult (code 0 is success; 1004 means the network failed).
 */
abstract class BaseRepository {

    fun <T> getService(service: Class<T>): T = RetrofitManager.create(service)

    inline fun <reified T> initApiService(): T = getService(T::class.java)

    fun getRetrofit(url: String): Retrofit = RetrofitManager.getRetrofit(url)

    suspend fun <T> executeHttp(block: suspend () -> BaseResponse<T>): HttpResult<T> {
        return try {
            val response = block()
            // Success may carry null data: code 0 with no data gives Success(null, tipsMsg).
            if (response.code == 0) {
                HttpResult.Success(response.data, response.tipsMsg)
            } else {
                HttpResult.Failure(response.code, response.msg)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: IOException) {
            HttpResult.Failure(1004, e.message)
        } catch (e: Exception) {
            HttpResult.Failure(1002, e.message)
        }
    }
}
