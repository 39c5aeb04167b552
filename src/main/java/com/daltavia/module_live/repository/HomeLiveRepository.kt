/*
 * Turns the two live-list endpoints into suspend calls through executeHttp. Each repository
 * fetches the service once, on first use.
 */
package com.daltavia.module_live.repository

import com.daltavia.module_live.api.LiveApiService
import com.daltavia.module_live.repository.request.LiveRoomListReq
import com.daltavia.pins_common.base.BaseRepository

class HomeLiveRepository : BaseRepository() {

    private val apiService: LiveApiService by lazy { getService(LiveApiService::class.java) }

    suspend fun getLiveList(req: LiveRoomListReq) = executeHttp { apiService.getLiveList(req) }

    suspend fun getFollowLiveList(req: LiveRoomListReq) = executeHttp { apiService.getFollowLiveList(req) }
}
