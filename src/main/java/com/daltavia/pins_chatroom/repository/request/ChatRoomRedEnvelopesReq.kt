/*
 * Asks for a room's envelope info on behalf of a user.
 */
package com.daltavia.pins_chatroom.repository.request

data class ChatRoomRedEnvelopesReq(val userId: Long, val roomId: Long)
