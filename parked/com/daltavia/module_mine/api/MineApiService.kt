package com.daltavia.module_mine.api

import com.callenia.baselibrary.bean.UserId
import com.daltavia.module_mine.bean.MineInfoBean
import com.daltavia.network.response.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface MineApiService {

    @POST("mine/getUserData")
    suspend fun getUserData(@Body request: UserId): BaseResponse<MineInfoBean>
}
