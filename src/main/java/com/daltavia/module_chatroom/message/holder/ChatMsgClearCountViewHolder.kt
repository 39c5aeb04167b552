/*
 * Binds one public-screen row: tvContent receives the message's content unchanged, and no
 * formatting or listeners are added.
 */
package com.daltavia.module_chatroom.message.holder

import com.daltavia.module_chatroom.databinding.ChatroomItemChatMsgClearCounterBinding
import com.daltavia.module_chatroom.message.bean.ChatRoomMsgBean

class ChatMsgClearCountViewHolder {
    fun convertItem(vb: ChatroomItemChatMsgClearCounterBinding, item: ChatRoomMsgBean) {
        vb.tvContent.text = item.content
    }
}
