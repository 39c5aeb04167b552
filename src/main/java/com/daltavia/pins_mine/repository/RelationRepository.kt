/*
 * Relation endpoints of MineApiService: a paged relation list and blacklist removal. The service
 * is obtained on first call through getService, and each call is wrapped by BaseRepository's
 * executeHttp.
 */
package com.daltavia.pins_mine.repository

import com.daltavia.pins_common.base.BaseRepository
import com.daltavia.pins_mine.api.MineApiService
import com.daltavia.pins_mine.repository.request.RelationListReq
import com.daltavia.pins_mine.repository.request.RelationRemoveReq

class RelationRepository : BaseRepository() {

    private val apiService: MineApiService by lazy { getService(MineApiService::class.java) }

    suspend fun requestRelationList(req: RelationListReq) = executeHttp { apiService.requestRelationList(req) }

    suspend fun removeBlackList(req: RelationRemoveReq) = executeHttp { apiService.removeBlackList(req) }
}
