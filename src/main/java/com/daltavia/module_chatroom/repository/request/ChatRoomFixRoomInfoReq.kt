/*
 * Body of saveRoomNotice: user, room and the notice text.
 */
package com.daltavia.module_chatroom.repository.request

data class ChatRoomFixRoomInfoReq(val userId: Long, val roomId: Long, val roomNotice: String)
