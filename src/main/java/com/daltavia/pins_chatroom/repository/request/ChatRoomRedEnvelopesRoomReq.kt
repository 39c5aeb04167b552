/*
 * Request with a user id and an integer redPacketUid.
 */
package com.daltavia.pins_chatroom.repository.request

data class ChatRoomRedEnvelopesRoomReq(val userId: Long, val redPacketUid: Int)
