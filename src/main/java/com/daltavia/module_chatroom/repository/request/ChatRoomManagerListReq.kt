/*
 * Paged body shared by the four user-list calls of a room.
 */
package com.daltavia.module_chatroom.repository.request

data class ChatRoomManagerListReq(val userId: Long, val roomId: Long, val page: Int)
