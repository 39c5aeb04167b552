/*
 * Body of requestRoomRank: user, room and the rank type.
 */
package com.daltavia.module_chatroom.repository.request

data class ChatRoomRankReq(val userId: Long, val roomId: Long, val rankType: Int)
