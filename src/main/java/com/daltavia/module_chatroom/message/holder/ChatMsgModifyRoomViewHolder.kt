/*
 * Binds one public-screen row by showing the message's content in tvContent; the
 * ChatMsgModifyRoomBean payload is not read.
 */
package com.daltavia.module_chatroom.message.holder

import com.daltavia.module_chatroom.databinding.ChatroomItemChatMsgModifyRoomBinding
import com.daltavia.module_chatroom.message.bean.ChatRoomMsgBean

class ChatMsgModifyRoomViewHolder {
    fun convertItem(vb: ChatroomItemChatMsgModifyRoomBinding, item: ChatRoomMsgBean) {
        vb.tvContent.text = item.content
    }
}
