package com.daltavia.module_chatroom.bean

data class ChatRoomRankListBean(val list: List<ChatRoomUserInfoBean>?)
