/*
 * Body of a tips row on the public screen: only its text.
 */
package com.daltavia.module_chatroom.message.bean

data class ChatMsgRoomTipsBean(val content: String)
