/*
 * Request for leaving a seat: user, room, seat number and optUserId.
 */
package com.daltavia.pins_chatroom.repository.request

data class ChatRoomMicDownReq(val userId: Long, val roomId: Long, val micSeat: Int, val optUserId: Long)
