package com.daltavia.module_chatroom.message.bean

/** A seat emoji: type 1 a picture, otherwise an animation; type 3 ends on one of extraShowData. */
data class ChatMsgMicFaceBean(
    val id: Long,
    val type: Int,
    val defaultShowURL: String,
    val extraShowData: List<String>
)
