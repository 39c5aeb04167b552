/*
 * Gets gift info for the gift view model by sending a GiftInfoReq through a lazily built
 * GiftPinsApiService inside executeHttp.
 */
package com.daltavia.pins_gift.repository

import com.daltavia.pins_common.base.BaseRepository
import com.daltavia.pins_gift.api.GiftPinsApiService
import com.daltavia.pins_gift.repository.request.GiftInfoReq

class GiftPinsRepository : BaseRepository() {
    private val apiService by lazy { initApiService<GiftPinsApiService>() }

    suspend fun requestGiftInfo(req: GiftInfoReq) = executeHttp {
        apiService.requestGiftInfo(req = req)
    }
}
