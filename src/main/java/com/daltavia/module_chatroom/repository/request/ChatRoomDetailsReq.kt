/*
 * Request holding user and room ids, shared by three repository calls.
 */
package com.daltavia.module_chatroom.repository.request

data class ChatRoomDetailsReq(val userId: Long, val roomId: Long)
