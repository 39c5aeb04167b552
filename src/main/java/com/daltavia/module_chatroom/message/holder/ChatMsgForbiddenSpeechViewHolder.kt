/*
 * Binds one public-screen row: tvContent shows the message's content unchanged, and neither sender
 * nor payload is read here.
 */
package com.daltavia.module_chatroom.message.holder

import com.daltavia.module_chatroom.databinding.ChatroomItemChatMsgForbiddenSpeechBinding
import com.daltavia.module_chatroom.message.bean.ChatRoomMsgBean

class ChatMsgForbiddenSpeechViewHolder {
    fun convertItem(vb: ChatroomItemChatMsgForbiddenSpeechBinding, item: ChatRoomMsgBean) {
        vb.tvContent.text = item.content
    }
}
