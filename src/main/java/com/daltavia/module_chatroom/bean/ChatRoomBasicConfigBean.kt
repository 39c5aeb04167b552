/*
 * Server room settings: heartTime and the longest allowed room title.
 */
package com.daltavia.module_chatroom.bean

data class ChatRoomBasicConfigBean(val heartTime: Int, val maxTitleLength: Int)
