/*
 * Looks up one red envelope by its UUID, on behalf of a user.
 */
package com.daltavia.pins_chatroom.repository.request

data class ChatRoomRedEnvelopesDetailReq(val userId: Long, val redPacketUUID: String)
