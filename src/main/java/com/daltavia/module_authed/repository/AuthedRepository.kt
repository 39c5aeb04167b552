/*
 * Runs the verification-info call through BaseRepository's executeHttp; the Retrofit service is
 * created on the first request.
 */
package com.daltavia.module_authed.repository

import com.callenia.baselibrary.bean.UserId
import com.daltavia.module_authed.api.AuthedApiService
import com.daltavia.pins_common.base.BaseRepository

class AuthedRepository : BaseRepository() {

    private val apiService: AuthedApiService by lazy { getService(AuthedApiService::class.java) }

    suspend fun requestUserAuthedInfo(req: UserId) = executeHttp { apiService.requestUserAuthedInfo(req) }
}
