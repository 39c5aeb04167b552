/*
 * Binds one public-screen row: the message's content goes unchanged into the binding's tvContent,
 * and nothing else is set.
 */
package com.daltavia.module_chatroom.message.holder

import com.daltavia.module_chatroom.databinding.ChatroomItemChatMsgChangeAdminBinding
import com.daltavia.module_chatroom.message.bean.ChatRoomMsgBean

class ChatMsgChangeAdminViewHolder {
    fun convertItem(vb: ChatroomItemChatMsgChangeAdminBinding, item: ChatRoomMsgBean) {
        vb.tvContent.text = item.content
    }
}
