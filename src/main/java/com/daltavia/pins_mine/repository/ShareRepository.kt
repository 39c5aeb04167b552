/*
 * Share endpoints of ShareApiService: fetching share content, reporting a finished share, listing
 * users by relation and searching users by keyword. ShareUserListReq serves both the list and the
 * search call. The service is created on first use via getService, and each request runs inside
 * BaseRepository's executeHttp.
 */
package com.daltavia.pins_mine.repository

import com.daltavia.pins_common.base.BaseRepository
import com.daltavia.pins_mine.api.ShareApiService
import com.daltavia.pins_mine.repository.request.ShareInfoReq
import com.daltavia.pins_mine.repository.request.ShareReportReq
import com.daltavia.pins_mine.repository.request.ShareUserListReq

class ShareRepository : BaseRepository() {

    private val apiService: ShareApiService by lazy { getService(ShareApiService::class.java) }

    suspend fun requestShareInfo(req: ShareInfoReq) = executeHttp { apiService.requestShareInfo(req) }

    suspend fun sendShareInfo(req: ShareReportReq) = executeHttp { apiService.sendShareInfo(req) }

    suspend fun requestShareUserList(req: ShareUserListReq) = executeHttp { apiService.requestShareUserList(req) }

    suspend fun searchShareUser(req: ShareUserListReq) = executeHttp { apiService.searchShareUser(req) }
}
