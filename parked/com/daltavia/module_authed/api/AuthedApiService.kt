package com.daltavia.module_authed.api

import com.callenia.baselibrary.bean.UserId
import com.daltavia.module_authed.bean.UserAuthedInfoBean
import com.daltavia.network.response.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthedApiService {

    @POST("authed/requestUserAuthedInfo")
    suspend fun requestUserAuthedInfo(@Body request: UserId): BaseResponse<UserAuthedInfoBean>
}
