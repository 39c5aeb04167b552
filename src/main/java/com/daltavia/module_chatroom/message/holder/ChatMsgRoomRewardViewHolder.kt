/*
 * Binds one public-screen row by writing the message's content into tvContent; sender and payload
 * stay unused.
 */
package com.daltavia.module_chatroom.message.holder

import com.daltavia.module_chatroom.databinding.ChatroomItemChatMsgRewardBinding
import com.daltavia.module_chatroom.message.bean.ChatRoomMsgBean

class ChatMsgRoomRewardViewHolder {
    fun convertItem(vb: ChatroomItemChatMsgRewardBinding, item: ChatRoomMsgBean) {
        vb.tvContent.text = item.content
    }
}
