/*
 * Wraps the Retrofit service behind a repository so that callers get the song-removal call through
 * the base class's executeHttp wrapper rather than calling the endpoint directly.
 */
package com.daltavia.pins_rtc.repository

import com.daltavia.pins_common.base.BaseRepository
import com.daltavia.pins_rtc.api.MusicPlayApiService
import com.daltavia.pins_rtc.repository.request.ChatRoomRemoveMusicReq

class MusicPlayRepository : BaseRepository() {

    /**
     * The Retrofit service is built on first use against the chat base URL and then reused for
     * every later call.
     */
    private val apiService by lazy { getRetrofit(url = PinsApiConstants.PINS_CHAT_BASE_URL).create(MusicPlayApiService::class.java) }

    /**
     *  删除歌曲
     */
    suspend fun removeMusic(req: ChatRoomRemoveMusicReq) = executeHttp { apiService.removeMusic(req) }
}
