/*
 * Suspend wrappers over the voice-room API for a room's life: the checks and data before creating
 * a room, creation, cover upload, password check, the pre-check before entering, heartbeat, exit
 * and close. Each call goes through executeHttp and so returns an HttpResult.
 */
package com.daltavia.pins_chatroom.repository

import com.daltavia.pins_chatroom.api.ChatRoomPinsApiService
import com.daltavia.pins_chatroom.repository.request.ChatRoomBaseReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomCreateRoomReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomExitRoomReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomVerifyPasswordReq
import com.daltavia.pins_common.base.BaseRepository
import com.daltavia.pins_common.http.RetrofitManager

class ChatRoomPinsRepository : BaseRepository() {

    private val apiService: ChatRoomPinsApiService by lazy {
        RetrofitManager.create(ChatRoomPinsApiService::class.java)
    }

    suspend fun checkRoomCreate(req: ChatRoomBaseReq) = executeHttp { apiService.checkRoomCreate(req) }

    suspend fun requestRoomCreateData(req: ChatRoomBaseReq) = executeHttp { apiService.requestRoomCreateData(req) }

    /**
     * The repository name differs from the service's: this method calls createChatRoom.
     */
    suspend fun requestChatRoom(req: ChatRoomCreateRoomReq) = executeHttp { apiService.createChatRoom(req) }

    /**
     * The cover upload reuses the creation request type.
     */
    suspend fun uploadRoomCover(req: ChatRoomCreateRoomReq) = executeHttp { apiService.uploadRoomCover(req) }

    suspend fun verifyRoomPassword(req: ChatRoomVerifyPasswordReq) = executeHttp { apiService.verifyRoomPassword(req) }

    suspend fun requestPreCheckRoomInfo(req: ChatRoomBaseReq) = executeHttp { apiService.requestPreCheckRoomInfo(req) }

    suspend fun requestRoomHeartbeat(req: ChatRoomBaseReq) = executeHttp { apiService.requestRoomHeartbeat(req) }

    suspend fun requestExitRoom(req: ChatRoomExitRoomReq) = executeHttp { apiService.requestExitRoom(req) }

    suspend fun requestCloseRoom(req: ChatRoomExitRoomReq) = executeHttp { apiService.requestCloseRoom(req) }

    companion object {
        /**
         * Created on the first getInstance call; Kotlin's lazy synchronizes by default, so all
         * threads share one instance.
         */
        private val repository by lazy { ChatRoomPinsRepository() }

        fun getInstance() = repository
    }
}
