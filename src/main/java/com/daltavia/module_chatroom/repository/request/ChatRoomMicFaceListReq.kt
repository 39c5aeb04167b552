/*
 * Body of getMicFaceList: the requesting user and the room.
 */
package com.daltavia.module_chatroom.repository.request

data class ChatRoomMicFaceListReq(val userId: Long, val roomId: Long)
