/*
 * Immutable data for one microphone-seat user in a chat room; isSelected defaults to false when
 * not passed.
 */
package com.daltavia.pins_chatroom.bean

data class ChatRoomMicUserInfoBean(
    val userId: Long,
    val userName: String,
    val userHeadImg: String,
    val headBox: String,
    val sex: Int,
    val roomRole: Int,
    val counter: Long,
    val contribute: Long,
    val wealthLevel: Int,
    val charmLevel: Int,
    val statNum: Int,
    val isSelected: Boolean = false
)
