/*
 * Body of requestEnterRoom: user, room and a source number.
 */
package com.daltavia.module_chatroom.repository.request

data class ChatRoomEnterRoomReq(val userId: Long, val roomId: Long, val source: Int)
