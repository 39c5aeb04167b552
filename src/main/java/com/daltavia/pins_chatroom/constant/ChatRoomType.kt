/*
 * CHAT_ROOM_PERSONAL, the only constant, carries the code 1.
 */
package com.daltavia.pins_chatroom.constant

enum class ChatRoomType(val type: Int) {
    CHAT_ROOM_PERSONAL(1)
}
