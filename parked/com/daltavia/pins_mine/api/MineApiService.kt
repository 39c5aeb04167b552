package com.daltavia.pins_mine.api

import com.daltavia.network.response.BaseResponse
import com.daltavia.pins_mine.bean.RelationListBean
import com.daltavia.pins_mine.repository.request.RelationListReq
import com.daltavia.pins_mine.repository.request.RelationRemoveReq
import retrofit2.http.Body
import retrofit2.http.POST

interface MineApiService {

    @POST("mine/requestRelationList")
    suspend fun requestRelationList(@Body request: RelationListReq): BaseResponse<RelationListBean>

    /** 移出黑名单 */
    @POST("mine/removeBlackList")
    suspend fun removeBlackList(@Body request: RelationRemoveReq): BaseResponse<Any>
}
