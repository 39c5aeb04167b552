/*
 * Body of requestPartyBox: the requesting user and the room.
 */
package com.daltavia.module_chatroom.repository.request

data class ChatRoomPartyBoxReq(val userId: Long, val roomId: Long)
