/*
 * Wraps the recharge API calls for the riches module. Each suspend function sends its request
 * through the lazily created RichesApiService and returns whatever executeHttp makes of the
 * response, which the view model then matches as an HttpResult success or failure.
 */
package com.daltavia.module_riches.repository

import com.callenia.baselibrary.bean.UserId
import com.callenia.baselibrary.bean.payPreCheckReq
import com.daltavia.module_riches.api.RichesApiService
import com.daltavia.pins_common.base.BaseRepository

class RichesRepository : BaseRepository() {

    private val apiService: RichesApiService by lazy { getService(RichesApiService::class.java) }

    suspend fun requestRechargeInfo(req: UserId) = executeHttp { apiService.requestRechargeInfo(req) }

    suspend fun payPreCheck(req: payPreCheckReq) = executeHttp { apiService.payPreCheck(req) }

    suspend fun requestUnPaidOrderData(req: UserId) = executeHttp { apiService.requestUnPaidOrderData(req) }
}
