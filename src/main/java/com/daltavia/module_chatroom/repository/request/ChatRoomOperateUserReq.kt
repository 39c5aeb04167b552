/*
 * Body of operateAdmin and operateMute: caller, target, operation type, room.
 */
package com.daltavia.module_chatroom.repository.request

data class ChatRoomOperateUserReq(val userId: Long, val targetUserId: Long, val optType: Int, val roomId: Long)
