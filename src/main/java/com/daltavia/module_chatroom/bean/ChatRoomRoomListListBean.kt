/*
 * One page of the room list, with a hasMore flag.
 */
package com.daltavia.module_chatroom.bean

data class ChatRoomRoomListListBean(val list: List<ChatRoomRoomListBean>?, val hasMore: Boolean)
