package com.daltavia.module_riches.api

import com.callenia.baselibrary.bean.UserId
import com.callenia.baselibrary.bean.payPreCheckReq
import com.daltavia.module_riches.bean.RechargeInfoBean
import com.daltavia.module_riches.bean.RechargePreCheckBean
import com.daltavia.module_riches.bean.RechargeUnPaidOrderBean
import com.daltavia.network.response.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface RichesApiService {

    @POST("riches/requestRechargeInfo")
    suspend fun requestRechargeInfo(@Body request: UserId): BaseResponse<RechargeInfoBean>

    @POST("riches/payPreCheck")
    suspend fun payPreCheck(@Body request: payPreCheckReq): BaseResponse<RechargePreCheckBean>

    @POST("riches/requestUnPaidOrderData")
    suspend fun requestUnPaidOrderData(@Body request: UserId): BaseResponse<RechargeUnPaidOrderBean>
}
