/*
 * Binds one public-screen row: the message's content is written to tvContent as is, with no
 * listeners attached.
 */
package com.daltavia.module_chatroom.message.holder

import com.daltavia.module_chatroom.databinding.ChatroomItemChatMsgKickOutBinding
import com.daltavia.module_chatroom.message.bean.ChatRoomMsgBean

class ChatMsgKickOutViewHolder {
    fun convertItem(vb: ChatroomItemChatMsgKickOutBinding, item: ChatRoomMsgBean) {
        vb.tvContent.text = item.content
    }
}
