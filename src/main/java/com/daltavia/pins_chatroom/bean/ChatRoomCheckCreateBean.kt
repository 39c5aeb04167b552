/*
 * Immutable holder for one room's id, type, name, cover, family and authentication flags, and two
 * H5 page URLs.
 */
package com.daltavia.pins_chatroom.bean

data class ChatRoomCheckCreateBean(
    val roomId: Long,
    val roomType: Int,
    val roomName: String,
    val roomCover: String,
    val hasJoinFamily: Boolean,
    val phoneAuth: Boolean,
    val realNameAuth: Boolean,
    val realPersonAuth: Boolean,
    val createApplyH5Url: String,
    val useProtocolH5Url: String,
)
