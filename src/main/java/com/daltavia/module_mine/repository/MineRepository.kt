/*
 * Fetches user data for a given UserId through MineApiService, which is obtained lazily from
 * getService on first use, with each call wrapped by executeHttp.
 */
package com.daltavia.module_mine.repository

import com.callenia.baselibrary.bean.UserId
import com.daltavia.module_mine.api.MineApiService
import com.daltavia.pins_common.base.BaseRepository

class MineRepository : BaseRepository() {

    private val apiService: MineApiService by lazy { getService(MineApiService::class.java) }

    suspend fun getUserData(req: UserId) = executeHttp { apiService.getUserData(req) }
}
