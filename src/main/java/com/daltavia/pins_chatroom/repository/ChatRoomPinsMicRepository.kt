/*
 * Suspend wrappers over the voice-room API for seat actions: taking and leaving a seat, reading a
 * seat's user, and kicking, locking, muting or placing a user. Each call goes through executeHttp,
 * so callers get an HttpResult instead of an exception. The service is created on first use and
 * then reused by this instance. Unlike ChatRoomPinsRepository, there is no shared instance here.
 */
package com.daltavia.pins_chatroom.repository

import com.daltavia.pins_chatroom.api.ChatRoomPinsApiService
import com.daltavia.pins_chatroom.repository.request.ChatRoomMicDownReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomMicInfoReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomMicOperateReq
import com.daltavia.pins_common.base.BaseRepository
import com.daltavia.pins_common.http.RetrofitManager

class ChatRoomPinsMicRepository : BaseRepository() {

    private val apiService: ChatRoomPinsApiService by lazy {
        RetrofitManager.create(ChatRoomPinsApiService::class.java)
    }

    suspend fun requestUpMic(req: ChatRoomMicInfoReq) = executeHttp { apiService.requestUpMic(req) }

    suspend fun requestDownMic(req: ChatRoomMicDownReq) = executeHttp { apiService.requestDownMic(req) }

    suspend fun requestMicUserInfo(req: ChatRoomMicInfoReq) = executeHttp { apiService.requestMicUserInfo(req) }

    suspend fun requestKickUser(req: ChatRoomMicOperateReq) = executeHttp { apiService.requestKickUser(req) }

    suspend fun requestLockMic(req: ChatRoomMicOperateReq) = executeHttp { apiService.requestLockMic(req) }

    suspend fun requestMuteMic(req: ChatRoomMicOperateReq) = executeHttp { apiService.requestMuteMic(req) }

    suspend fun requestOptUserOnMic(req: ChatRoomMicOperateReq) = executeHttp { apiService.requestOptUserOnMic(req) }
}
