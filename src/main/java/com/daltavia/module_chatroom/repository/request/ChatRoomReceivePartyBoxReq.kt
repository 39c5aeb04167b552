/*
 * Body of receivePartyBox: user, room and the box id.
 */
package com.daltavia.module_chatroom.repository.request

data class ChatRoomReceivePartyBoxReq(val userId: Long, val roomId: Long, val boxId: Long)
