/*
 * Retrofit call that posts a GiftInfoReq as the request body and returns the gift panel's data
 * wrapped in BaseResponse.
 */
package com.daltavia.pins_gift.api

import com.daltavia.network.response.BaseResponse
import com.daltavia.pins_gift.bean.GiftListInfoBean
import com.daltavia.pins_gift.repository.request.GiftInfoReq
import retrofit2.http.Body
import retrofit2.http.POST

interface GiftPinsApiService {

    @POST("group/voiceRoom/requestGiftInfo")
    suspend fun requestGiftInfo(@Body req: GiftInfoReq): BaseResponse<GiftListInfoBean>
}
