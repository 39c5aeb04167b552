/*
 * Body of chooseMusic: user, chat room and the chosen music id.
 */
package com.daltavia.module_chatroom.repository.request

data class ChatRoomChooseMusicReq(val userId: Long, val chatroomId: Long, val musicId: Long)
