/*
 * Body of requestChatRoomList: user, tab type and page number.
 */
package com.daltavia.module_chatroom.repository.request

data class ChatRoomRoomListReq(val userId: Long, val tabType: Int, val page: Int)
