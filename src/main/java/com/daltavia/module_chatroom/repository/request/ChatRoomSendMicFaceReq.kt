/*
 * Body of sendMicFace: user, room and the chosen emoji id.
 */
package com.daltavia.module_chatroom.repository.request

data class ChatRoomSendMicFaceReq(val userId: Long, val roomId: Long, val emojiId: Long)
