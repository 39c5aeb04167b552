/*
 * Binds one public-screen row: the message's content is shown in tvContent as given, with nothing
 * else set.
 */
package com.daltavia.module_chatroom.message.holder

import com.daltavia.module_chatroom.databinding.ChatroomItemChatMsgEnterRoomBinding
import com.daltavia.module_chatroom.message.bean.ChatRoomMsgBean

class ChatMsgEnterRoomViewHolder {
    fun convertItem(vb: ChatroomItemChatMsgEnterRoomBinding, item: ChatRoomMsgBean) {
        vb.tvContent.text = item.content
    }
}
