/*
 * Reply body with the search history rooms; list may be null.
 */
package com.daltavia.module_chatroom.bean

data class ChatRoomSearchHistoryDataBean(val list: List<ChatRoomSearchHistoryBean>?)
