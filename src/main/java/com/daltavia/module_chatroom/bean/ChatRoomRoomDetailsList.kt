/*
 * A room's id, name, cover, notice and owner id.
 */
package com.daltavia.module_chatroom.bean

data class ChatRoomRoomDetailsList(
    val roomId: Long,
    val roomName: String,
    val roomCover: String,
    val roomNotice: String,
    val ownerId: Long
)
