package com.daltavia.pins_mine.api

import com.daltavia.network.response.BaseResponse
import com.daltavia.pins_mine.bean.GlobalShareMsgBean
import com.daltavia.pins_mine.bean.ShareInviteListBean
import com.daltavia.pins_mine.repository.request.ShareInfoReq
import com.daltavia.pins_mine.repository.request.ShareReportReq
import com.daltavia.pins_mine.repository.request.ShareUserListReq
import retrofit2.http.Body
import retrofit2.http.POST

interface ShareApiService {

    @POST("share/requestShareInfo")
    suspend fun requestShareInfo(@Body request: ShareInfoReq): BaseResponse<GlobalShareMsgBean>

    @POST("share/sendShareInfo")
    suspend fun sendShareInfo(@Body request: ShareReportReq): BaseResponse<Any>

    @POST("share/requestShareUserList")
    suspend fun requestShareUserList(@Body request: ShareUserListReq): BaseResponse<ShareInviteListBean>

    @POST("share/searchShareUser")
    suspend fun searchShareUser(@Body request: ShareUserListReq): BaseResponse<ShareInviteListBean>
}
