/*
 * Binds one public-screen row by putting the message's content into tvContent; sender and payload
 * are not read.
 */
package com.daltavia.module_chatroom.message.holder

import com.daltavia.module_chatroom.databinding.ChatroomItemChatMsgCloseRoomBinding
import com.daltavia.module_chatroom.message.bean.ChatRoomMsgBean

class ChatMsgCloseRoomViewHolder {
    fun convertItem(vb: ChatroomItemChatMsgCloseRoomBinding, item: ChatRoomMsgBean) {
        vb.tvContent.text = item.content
    }
}
