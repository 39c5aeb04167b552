/*
 * Runs the red-envelope calls (listing, sending, receiving, details, room lookup) and a user
 * package query through one Retrofit API service. Each call is wrapped in executeHttp from
 * BaseRepository. Every method is a suspend function that passes its request object unchanged and
 * returns whatever executeHttp builds from the call. The service is created on first use and then
 * shared by all calls on this repository.
 */
package com.daltavia.pins_chatroom.repository

import com.callenia.baselibrary.bean.PackageRes
import com.daltavia.pins_chatroom.api.ChatRoomPinsApiService
import com.daltavia.pins_chatroom.repository.request.ChatRoomRedEnvelopesDetailReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomRedEnvelopesReceiveReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomRedEnvelopesReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomRedEnvelopesRoomReq
import com.daltavia.pins_chatroom.repository.request.ChatRoomSendRedEnvelopesReq
import com.daltavia.pins_common.base.BaseRepository
import com.daltavia.pins_common.http.RetrofitManager

class ChatRoomRedEnvelopesRepository : BaseRepository() {

    private val TAG = "CommonRepository_"

    /**
     * The first request triggers creation through RetrofitManager; Kotlin's default lazy mode
     * synchronizes that creation, so concurrent first calls get one instance.
     */
    private val apiService: ChatRoomPinsApiService by lazy {
        RetrofitManager.create(ChatRoomPinsApiService::class.java)
    }

    suspend fun requestRedEnvelopes(req: ChatRoomRedEnvelopesReq) = executeHttp {
        apiService.requestRedEnvelopes(req)
    }

    suspend fun sendRedEnvelopes(req: ChatRoomSendRedEnvelopesReq) = executeHttp {
        apiService.sendRedEnvelopes(req)
    }

    /**
     * Despite its name, this passes the PackageRes to the user package endpoint.
     */
    suspend fun getUserCoin(res: PackageRes) = executeHttp {
        apiService.getUserPackage(res)
    }

    suspend fun receiveRedEnvelopes(req: ChatRoomRedEnvelopesReceiveReq) = executeHttp {
        apiService.receiveRedEnvelopes(req)
    }

    suspend fun requestRedEnvelopesDetail(req: ChatRoomRedEnvelopesDetailReq) = executeHttp {
        apiService.requestRedEnvelopesDetail(req)
    }

    suspend fun getRedEnvelopesRoom(req: ChatRoomRedEnvelopesRoomReq) = executeHttp {
        apiService.getRedEnvelopesRoom(req)
    }
}
