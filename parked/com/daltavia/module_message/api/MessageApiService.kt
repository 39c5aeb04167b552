package com.daltavia.module_message.api

import com.daltavia.module_message.repository.request.FlowGoOnRecReq
import com.daltavia.network.response.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface MessageApiService {

    @POST("im/flowGoOnRec")
    suspend fun flowGoOnRec(@Body request: FlowGoOnRecReq): BaseResponse<Any>
}
