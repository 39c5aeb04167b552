package com.daltavia.pins_chatroom.api

import com.callenia.baselibrary.bean.PackageRes
import com.daltavia.network.response.BaseResponse
import com.daltavia.pins_chatroom.bean.ChatMsgRedEnvelopesBean
import com.daltavia.pins_chatroom.bean.ChatRoomCheckCreateBean
import com.daltavia.pins_chatroom.bean.ChatRoomEnterDetailsBean
import com.daltavia.pins_chatroom.bean.ChatRoomHeartbeatBean
import com.daltavia.pins_chatroom.bean.ChatRoomMicUserInfoBean
import com.daltavia.pins_chatroom.bean.ChatRoomRedEnvelopesBean
import com.daltavia.pins_chatroom.bean.ChatRoomRedEnvelopesRoomBean
import com.daltavia.pins_chatroom.repository.request.ChatRoomBaseReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomCreateRoomReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomExitRoomReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomMicDownReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomMicInfoReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomMicOperateReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomRedEnvelopesDetailReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomRedEnvelopesReceiveReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomRedEnvelopesReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomRedEnvelopesRoomReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomSendRedEnvelopesReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomVerifyPasswordReq
import retrofit2.http.Body
import retrofit2.http.POST

interface ChatRoomPinsApiService {
    @POST("group/voiceRoom/checkRoomCreate")
    suspend fun checkRoomCreate(@Body body: ChatRoomBaseReq): BaseResponse<ChatRoomCheckCreateBean>

    @POST("group/voiceRoom/requestRoomCreateData")
    suspend fun requestRoomCreateData(@Body body: ChatRoomBaseReq): BaseResponse<ChatRoomCheckCreateBean>

    @POST("group/voiceRoom/createChatRoom")
    suspend fun createChatRoom(@Body body: ChatRoomCreateRoomReq): BaseResponse<ChatRoomEnterDetailsBean>

    @POST("group/voiceRoom/uploadRoomCover")
    suspend fun uploadRoomCover(@Body body: ChatRoomCreateRoomReq): BaseResponse<Any>

    @POST("group/voiceRoom/verifyRoomPassword")
    suspend fun verifyRoomPassword(@Body body: ChatRoomVerifyPasswordReq): BaseResponse<Any>

    @POST("group/voiceRoom/requestPreCheckRoomInfo")
    suspend fun requestPreCheckRoomInfo(@Body body: ChatRoomBaseReq): BaseResponse<ChatRoomEnterDetailsBean>

    @POST("group/voiceRoom/requestRoomHeartbeat")
    suspend fun requestRoomHeartbeat(@Body body: ChatRoomBaseReq): BaseResponse<ChatRoomHeartbeatBean>

    @POST("group/voiceRoom/requestExitRoom")
    suspend fun requestExitRoom(@Body body: ChatRoomExitRoomReq): BaseResponse<Any>

    @POST("group/voiceRoom/requestCloseRoom")
    suspend fun requestCloseRoom(@Body body: ChatRoomExitRoomReq): BaseResponse<Any>

    @POST("group/voiceRoom/requestUpMic")
    suspend fun requestUpMic(@Body body: ChatRoomMicInfoReq): BaseResponse<ChatRoomEnterDetailsBean>

    @POST("group/voiceRoom/requestDownMic")
    suspend fun requestDownMic(@Body body: ChatRoomMicDownReq): BaseResponse<ChatRoomEnterDetailsBean>

    @POST("group/voiceRoom/requestMicUserInfo")
    suspend fun requestMicUserInfo(@Body body: ChatRoomMicInfoReq): BaseResponse<ChatRoomMicUserInfoBean>

    @POST("group/voiceRoom/requestKickUser")
    suspend fun requestKickUser(@Body body: ChatRoomMicOperateReq): BaseResponse<Any>

    @POST("group/voiceRoom/requestLockMic")
    suspend fun requestLockMic(@Body body: ChatRoomMicOperateReq): BaseResponse<Any>

    @POST("group/voiceRoom/requestMuteMic")
    suspend fun requestMuteMic(@Body body: ChatRoomMicOperateReq): BaseResponse<Any>

    @POST("group/voiceRoom/requestOptUserOnMic")
    suspend fun requestOptUserOnMic(@Body body: ChatRoomMicOperateReq): BaseResponse<Any>

    @POST("group/voiceRoom/requestRedEnvelopes")
    suspend fun requestRedEnvelopes(@Body body: ChatRoomRedEnvelopesReq): BaseResponse<ChatRoomRedEnvelopesBean>

    @POST("group/voiceRoom/sendRedEnvelopes")
    suspend fun sendRedEnvelopes(@Body body: ChatRoomSendRedEnvelopesReq): BaseResponse<ChatMsgRedEnvelopesBean>

    @POST("core/getUserPackage")
    suspend fun getUserPackage(@Body body: PackageRes): BaseResponse<Any>

    @POST("group/voiceRoom/receiveRedEnvelopes")
    suspend fun receiveRedEnvelopes(@Body body: ChatRoomRedEnvelopesReceiveReq): BaseResponse<ChatMsgRedEnvelopesBean>

    @POST("group/voiceRoom/requestRedEnvelopesDetail")
    suspend fun requestRedEnvelopesDetail(@Body body: ChatRoomRedEnvelopesDetailReq): BaseResponse<ChatMsgRedEnvelopesBean>

    @POST("group/voiceRoom/getRedEnvelopesRoom")
    suspend fun getRedEnvelopesRoom(@Body body: ChatRoomRedEnvelopesRoomReq): BaseResponse<ChatRoomRedEnvelopesRoomBean>
}
