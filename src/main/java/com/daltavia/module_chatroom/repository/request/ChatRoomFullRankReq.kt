/*
 * Body of requestFullServerRank: user and rank type, no room.
 */
package com.daltavia.module_chatroom.repository.request

data class ChatRoomFullRankReq(val userId: Long, val rankType: Int)
