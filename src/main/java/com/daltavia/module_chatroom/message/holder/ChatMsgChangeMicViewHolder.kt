/*
 * Binds one public-screen row by copying the message's content into tvContent as is; no other view
 * changes.
 */
package com.daltavia.module_chatroom.message.holder

import com.daltavia.module_chatroom.databinding.ChatroomItemChatMsgChangeMicBinding
import com.daltavia.module_chatroom.message.bean.ChatRoomMsgBean

class ChatMsgChangeMicViewHolder {
    fun convertItem(vb: ChatroomItemChatMsgChangeMicBinding, item: ChatRoomMsgBean) {
        vb.tvContent.text = item.content
    }
}
