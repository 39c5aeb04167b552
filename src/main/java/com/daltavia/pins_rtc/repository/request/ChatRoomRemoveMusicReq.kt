package com.daltavia.pins_rtc.repository.request

/** 删除歌曲请求 */
data class ChatRoomRemoveMusicReq(
    val userId: Long,
    val voiceRoomId: Long,
    val musicUUId: String
)
