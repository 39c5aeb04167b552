/*
 * Wraps two CommonService calls, for server time and a recommended room, in BaseRepository's
 * executeHttp. The service is created through getService on the first request and then reused.
 */
package com.daltavia.pins_common.repsitory.request

import com.daltavia.pins_common.api.CommonService
import com.daltavia.pins_common.base.BaseRepository
import com.daltavia.pins_common.bean.request.ChatRoomCheckCreateReq
import kotlin.lazy

class CommonRepository : BaseRepository() {
    private val apiService: CommonService by lazy {
        getService(CommonService::class.java)
    }

    suspend fun requestServerTime(req: UserIdReq) =
        executeHttp { apiService.requestServerTime(req)  }

    suspend fun requestRecommendRoom(req: ChatRoomCheckCreateReq) =
        executeHttp { apiService.requestRecommendRoom(req) }

}
