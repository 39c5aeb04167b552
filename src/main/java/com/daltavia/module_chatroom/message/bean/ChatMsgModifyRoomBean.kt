package com.daltavia.module_chatroom.message.bean

/** A room change told to everyone in it; optType 112 is the music switch. */
data class ChatMsgModifyRoomBean(val optType: Int, val roomId: Long, val voiceRoomInfo: ChatMsgVoiceRoomInfo)

data class ChatMsgVoiceRoomInfo(
    val roomName: String?,
    val roomCover: String?,
    val musicSwitch: Int,
    val chatSwitch: Int,
    val counterSwitch: Int
)
