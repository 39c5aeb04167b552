/*
 * Declares the Retrofit endpoints the conversation module calls. Each is a suspend POST that sends
 * its request object as the body and returns a BaseResponse wrapping a result type. Because the
 * methods are suspend functions, they must be called from a coroutine. The paths are relative, so
 * Retrofit resolves them against its configured base URL.
 */
package com.daltavia.pins_conversation.api

import com.daltavia.network.response.BaseResponse
import com.daltavia.pins_conversation.bean.ConversationBean
import com.daltavia.pins_conversation.bean.GetSettingInfoBean
import com.daltavia.pins_conversation.bean.SwitchImTabBean
import com.daltavia.pins_conversation.bean.UserFamilyInfoBean
import com.daltavia.pins_conversation.bean.UserPackageBean
import com.daltavia.pins_conversation.repository.request.BatchUserInfoV2Req
import com.daltavia.pins_conversation.repository.request.GetSettingInfoReq
import com.daltavia.pins_conversation.repository.request.InitVisitorReq
import com.daltavia.pins_conversation.repository.request.SwitchImTabReq
import com.daltavia.pins_conversation.repository.request.UpdateSettingReq
import com.daltavia.pins_conversation.repository.request.UserFamilyInfoReq
import com.daltavia.pins_conversation.repository.request.UserPackageReq
import retrofit2.http.Body
import retrofit2.http.POST

interface ConversationApiService {

    /**
     * Batch user lookup whose payload is parsed as ConversationBean, the type whose Item rows
     * ConversationAdapter displays.
     */
    @POST("core/batchUserInfoV2")
    suspend fun batchUserInfoV2(@Body request: BatchUserInfoV2Req): BaseResponse<ConversationBean>

    @POST("group/userFamilyInfo")
    suspend fun getUserFamilyInfo(@Body request: UserFamilyInfoReq): BaseResponse<UserFamilyInfoBean>

    /**
     * The payload is typed Any, so no specific result type is parsed from the reply.
     */
    @POST("core/initVisitor")
    suspend fun initVisitor(@Body request: InitVisitorReq): BaseResponse<Any>

    @POST("im/switchImTab")
    suspend fun switchImTab(@Body request: SwitchImTabReq): BaseResponse<SwitchImTabBean>

    /**
     * Posts to core/userPackage and returns the payload parsed as a UserPackageBean.
     */
    @POST("core/userPackage")
    suspend fun userPackage(@Body request: UserPackageReq): BaseResponse<UserPackageBean>

    /**
     * Read counterpart of updateSetting: it returns the setting info as GetSettingInfoBean.
     */
    @POST("core/settingInfo")
    suspend fun getSettingInfo(@Body request: GetSettingInfoReq): BaseResponse<GetSettingInfoBean>

    /**
     * Like initVisitor, the payload is typed Any, so callers only get the response wrapper back.
     */
    @POST("core/updateSetting")
    suspend fun updateSetting(@Body request: UpdateSettingReq): BaseResponse<Any>
}
