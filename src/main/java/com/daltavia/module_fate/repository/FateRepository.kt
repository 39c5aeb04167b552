/*
 * Wraps each home-fate endpoint of FateApiService in a suspend call run through the base
 * repository's executeHttp, so callers such as the user-list view model get an HttpResult instead
 * of a raw response.
 */
package com.daltavia.module_fate.repository

import com.callenia.baselibrary.bean.UserId
import com.daltavia.module_fate.api.FateApiService
import com.daltavia.module_fate.repository.request.FateUserListReq
import com.daltavia.module_fate.repository.request.UploadLocationReq
import com.daltavia.pins_common.base.BaseRepository

class FateRepository : BaseRepository() {

    /**
     * The service is fetched from getService once, on first use, and then reused by every call
     * below.
     */
    private val apiService: FateApiService by lazy { getService(FateApiService::class.java) }

    suspend fun requestHomeTableList(req: UserId) = executeHttp { apiService.requestHomeTableList(req) }

    suspend fun requestHomeTopMenuList(req: UserId) = executeHttp { apiService.requestHomeTopMenuList(req) }

    suspend fun requestUpdateNearbyTab(req: UserId) = executeHttp { apiService.requestUpdateNearbyTab(req) }

    suspend fun uploadLocation(req: UploadLocationReq) = executeHttp { apiService.uploadLocation(req) }

    suspend fun requestHomeUserList(req: FateUserListReq) = executeHttp { apiService.requestHomeUserList(req) }

    suspend fun requestTvNotifyContent(req: UserId) = executeHttp { apiService.requestTvNotifyContent(req) }
}
