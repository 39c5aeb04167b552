/*
 * Reply body with the searched rooms; list may be null.
 */
package com.daltavia.module_chatroom.bean

data class ChatRoomSearchDataBean(val list: List<ChatRoomSearchHistoryBean>?)
