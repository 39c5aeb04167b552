/*
 * Carries a room's new name. ChatRoomFragment receives it on the main thread and shows the name.
 */
package com.daltavia.module_chatroom.event

data class ChatRoomUpdateNameEvent(val roomName: String)
