/*
 * Request that holds only the user and room ids.
 */
package com.daltavia.pins_chatroom.repository.request

data class ChatRoomRedEnvelopesRefreshReq(val userId: Long, val roomId: Long)
