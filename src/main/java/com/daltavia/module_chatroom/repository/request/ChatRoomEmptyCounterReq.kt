/*
 * Body of requestEmptyCounter: caller, room and the targeted user.
 */
package com.daltavia.module_chatroom.repository.request

data class ChatRoomEmptyCounterReq(val userId: Long, val roomId: Long, val targetUserId: Long)
