/*
 * Body of requestSendGift: sender, room, receivers, log tag, gift, count.
 */
package com.daltavia.module_chatroom.repository.request

data class ChatRoomSendGiftReq(val userId: Long, val roomId: Long, val toUserIds: List<Long>, val roomLogTag: String, val giftId: Long, val giftNum: Int)
