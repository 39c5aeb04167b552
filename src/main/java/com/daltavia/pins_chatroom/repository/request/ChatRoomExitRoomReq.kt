/*
 * Request body for both the exit and close room calls, with an integer source.
 */
package com.daltavia.pins_chatroom.repository.request

data class ChatRoomExitRoomReq(val userId: Long, val roomId: Long, val source: Int)
