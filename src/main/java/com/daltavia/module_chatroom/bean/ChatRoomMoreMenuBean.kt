package com.daltavia.module_chatroom.bean

/** A switch of the room's "more" menu, such as music on or off. */
data class ChatRoomMoreMenuBean(val type: Int, val name: String, var isOpen: Boolean)
