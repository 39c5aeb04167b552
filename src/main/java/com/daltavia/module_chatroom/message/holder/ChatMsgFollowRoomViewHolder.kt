/*
 * Binds one public-screen row by writing the message's content into tvContent; userInfo and data
 * are ignored here.
 */
package com.daltavia.module_chatroom.message.holder

import com.daltavia.module_chatroom.databinding.ChatroomItemChatMsgFollowRoomBinding
import com.daltavia.module_chatroom.message.bean.ChatRoomMsgBean

class ChatMsgFollowRoomViewHolder {
    fun convertItem(vb: ChatroomItemChatMsgFollowRoomBinding, item: ChatRoomMsgBean) {
        vb.tvContent.text = item.content
    }
}
