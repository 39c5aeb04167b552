package com.daltavia.module_chatroom.bean

import com.daltavia.pins_chatroom.bean.ChatRoomMicUserInfoBean

/** A rank, highest contribution first. */
data class ChatRoomRankListBean(val list: List<ChatRoomMicUserInfoBean>?)
