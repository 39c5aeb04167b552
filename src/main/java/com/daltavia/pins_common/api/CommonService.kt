/*
 * Declares Retrofit suspend endpoints that each post one request object as the body and return the
 * server's reply wrapped in BaseResponse.
 */
package com.daltavia.pins_common.api

import com.daltavia.network.response.BaseResponse
import com.daltavia.pins_common.bean.ChatRoomRecommendBean
import com.daltavia.pins_common.bean.ServerTimeBean
import com.daltavia.pins_common.bean.request.ChatRoomCheckCreateReq
import com.daltavia.pins_common.repsitory.request.UserIdReq

import retrofit2.http.Body
import retrofit2.http.POST

interface CommonService {

    @POST("group/voiceRoom/getRecInfo")
    suspend fun requestRecommendRoom(@Body request: ChatRoomCheckCreateReq): BaseResponse<ChatRoomRecommendBean>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL, while the path above stays relative to it.
     */
    @POST("/core/serverInfo")
    suspend fun requestServerTime(@Body request: UserIdReq): BaseResponse<ServerTimeBean>
}
