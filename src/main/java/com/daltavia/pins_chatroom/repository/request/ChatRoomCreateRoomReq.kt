package com.daltavia.pins_chatroom.repository.request

/**
 * @Description:请求创建房间接口实体bean
 */
data class ChatRoomCreateRoomReq(
        val userId: Long,
        val roomName: String,
        val roomCover: String
)
