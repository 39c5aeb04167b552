/*
 * Body of reportFollowState: user, room and a type number.
 */
package com.daltavia.module_chatroom.repository.request

data class ChatRoomFollowReq(val userId: Long, val roomId: Long, val type: Int)
