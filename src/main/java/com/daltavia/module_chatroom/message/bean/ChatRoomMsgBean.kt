package com.daltavia.module_chatroom.message.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.daltavia.module_chatroom.message.ChatRoomMsgEnum

/** One public-screen message: its kind, who sent it, the text shown and the payload of its kind. */
data class ChatRoomMsgBean(
    val msgEnum: ChatRoomMsgEnum,
    val userInfo: ChatMsgUserInfoBean?,
    val content: String,
    val data: Any? = null
) : MultiItemEntity {
    override val itemType: Int get() = msgEnum.ordinal
}
