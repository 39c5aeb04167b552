/*
 * Wraps the music calls of ChatRoomApiService. Each suspend function hands its request to the
 * service inside BaseRepository's executeHttp and returns what executeHttp returns; no state is
 * kept between calls.
 */
package com.daltavia.module_chatroom.repository

import com.daltavia.module_chatroom.repository.request.ChatRoomChooseMusicReq
import com.daltavia.module_chatroom.repository.request.ChatRoomMusicReq
import com.daltavia.pins_rtc.repository.request.ChatRoomRemoveMusicReq
import com.daltavia.module_chatroom.api.ChatRoomApiService
import com.daltavia.pins_common.base.BaseRepository
import com.daltavia.pins_common.http.RetrofitManager

/** Music of a room: the lists, choosing and removing songs. */
class ChatRoomMusicRepository : BaseRepository() {

    /**
     * Built on first use; ChatRoomRepository creates its own service through the same
     * RetrofitManager call.
     */
    private val apiService: ChatRoomApiService by lazy {
        RetrofitManager.create(ChatRoomApiService::class.java)
    }

    suspend fun chooseMusic(req: ChatRoomChooseMusicReq) = executeHttp { apiService.chooseMusic(req) }

    suspend fun removeMusic(req: ChatRoomRemoveMusicReq) = executeHttp { apiService.removeMusic(req) }

    suspend fun getMusicInfoList(req: ChatRoomMusicReq) = executeHttp { apiService.getMusicInfoList(req) }
}
