/*
 * Binds a tips row from ChatMsgRoomTipsBean rather than ChatRoomMsgBean, putting its content into
 * tvContent.
 */
package com.daltavia.module_chatroom.message.holder

import com.daltavia.module_chatroom.databinding.ChatroomItemChatMsgRoomTipsBinding
import com.daltavia.module_chatroom.message.bean.ChatMsgRoomTipsBean

class ChatMsgRoomTipsViewHolder {
    fun convertItem(vb: ChatroomItemChatMsgRoomTipsBinding, item: ChatMsgRoomTipsBean) {
        vb.tvContent.text = item.content
    }
}
