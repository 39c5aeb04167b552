/*
 * Binds one public-screen row by copying the message's content into tvContent; nothing else in the
 * binding is touched.
 */
package com.daltavia.module_chatroom.message.holder

import com.daltavia.module_chatroom.databinding.ChatroomItemChatMsgInviteFollowBinding
import com.daltavia.module_chatroom.message.bean.ChatRoomMsgBean

class ChatMsgInviteFollowViewHolder {
    fun convertItem(vb: ChatroomItemChatMsgInviteFollowBinding, item: ChatRoomMsgBean) {
        vb.tvContent.text = item.content
    }
}
