/*
 * Declares the Retrofit endpoint that asks the voice-room service to remove a song, sending the
 * request object as the JSON body.
 */
package com.daltavia.pins_rtc.api

import com.daltavia.network.response.BaseResponse
import com.daltavia.pins_rtc.repository.request.ChatRoomRemoveMusicReq
import retrofit2.http.Body
import retrofit2.http.POST

interface MusicPlayApiService {

    /**
     *  删除歌曲
     */
    @POST("group/voiceRoom/removeMusic")
    suspend fun removeMusic(@Body request: ChatRoomRemoveMusicReq): BaseResponse<Any>
}
