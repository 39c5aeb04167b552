/*
 * One page of room users, with a hasMore flag.
 */
package com.daltavia.module_chatroom.bean

data class ChatRoomUserListBean(val list: List<ChatRoomUserInfoBean>?, val hasMore: Boolean)
