/*
 * Shared by the take-seat and seat-user-info calls; roomLogTag may be null.
 */
package com.daltavia.pins_chatroom.repository.request

data class ChatRoomMicInfoReq(val userId: Long, val roomId: Long, val micSeat: Int, val roomLogTag: String?)
