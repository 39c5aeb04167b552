/*
 * Carries a closed room's id, whether the user closed it, and a close type.
 */
package com.daltavia.pins_chatroom.event

data class ChatRoomCloseEvent(

    private val roomId: Long,

    /**
     * 是否是用户手动关闭
     */
    val fromUser: Boolean,

    /**
     * 关闭类型
     */
    val closeType: Int,
)
