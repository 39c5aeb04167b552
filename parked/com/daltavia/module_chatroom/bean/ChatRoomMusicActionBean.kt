package com.daltavia.module_chatroom.bean

import com.daltavia.pins_rtc.bean.ChatRoomMusicItemBean
import com.daltavia.pins_rtc.interfaces.MusicActionType

data class ChatRoomMusicActionBean(val actionType: MusicActionType, val musicInfo: ChatRoomMusicItemBean?)
