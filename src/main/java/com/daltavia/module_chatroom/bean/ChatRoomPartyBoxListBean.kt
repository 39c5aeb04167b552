/*
 * A party box list and its boxes, each with id, name, icon and status.
 */
package com.daltavia.module_chatroom.bean

data class ChatRoomPartyBoxListBean(val list: List<ChatRoomPartyBoxBean>?)

data class ChatRoomPartyBoxBean(val boxId: Long, val name: String, val icon: String, val status: Int)
