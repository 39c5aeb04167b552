package com.daltavia.module_fate.api

import com.callenia.baselibrary.bean.HomeTabObject
import com.callenia.baselibrary.bean.HomeTopInfoRes
import com.callenia.baselibrary.bean.UserId
import com.daltavia.module_fate.pins.bean.FateUserListBean
import com.daltavia.module_fate.pins.bean.TvNotifyContentBean
import com.daltavia.module_fate.repository.request.FateUserListReq
import com.daltavia.module_fate.repository.request.UploadLocationReq
import com.daltavia.network.response.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface FateApiService {

    @POST("fate/requestHomeTableList")
    suspend fun requestHomeTableList(@Body request: UserId): BaseResponse<List<HomeTabObject>>

    @POST("fate/requestHomeTopMenuList")
    suspend fun requestHomeTopMenuList(@Body request: UserId): BaseResponse<HomeTopInfoRes>

    @POST("fate/requestUpdateNearbyTab")
    suspend fun requestUpdateNearbyTab(@Body request: UserId): BaseResponse<HomeTabObject>

    @POST("fate/uploadLocation")
    suspend fun uploadLocation(@Body request: UploadLocationReq): BaseResponse<Any>

    @POST("fate/requestHomeUserList")
    suspend fun requestHomeUserList(@Body request: FateUserListReq): BaseResponse<FateUserListBean>

    @POST("fate/requestTvNotifyContent")
    suspend fun requestTvNotifyContent(@Body request: UserId): BaseResponse<TvNotifyContentBean>
}
