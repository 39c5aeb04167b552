package com.daltavia.module_live.api

import com.daltavia.module_live.bean.GetLiveRoomListBean
import com.daltavia.module_live.repository.request.LiveRoomListReq
import com.daltavia.network.response.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface LiveApiService {

    /** 推荐 */
    @POST("live/getLiveList")
    suspend fun getLiveList(@Body request: LiveRoomListReq): BaseResponse<GetLiveRoomListBean>

    /** 关注 */
    @POST("live/getFollowLiveList")
    suspend fun getFollowLiveList(@Body request: LiveRoomListReq): BaseResponse<GetLiveRoomListBean>
}
