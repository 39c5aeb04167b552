/*
 * Sends the typed room password, together with the user and room, for checking.
 */
package com.daltavia.pins_chatroom.repository.request

data class ChatRoomVerifyPasswordReq(val userId: Long, val roomId: Long, val password: String)
