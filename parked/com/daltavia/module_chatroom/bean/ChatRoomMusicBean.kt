package com.daltavia.module_chatroom.bean

import com.daltavia.pins_rtc.bean.ChatRoomMusicItemBean

data class ChatRoomMusicBean(val list: List<ChatRoomMusicItemBean>?, val hasMore: Boolean)
