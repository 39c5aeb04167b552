/*
 * Binds an official-notice row through the room-notice layout's binding, copying the message's
 * content into its tvContent.
 */
package com.daltavia.module_chatroom.message.holder

import com.daltavia.module_chatroom.databinding.ChatroomItemChatMsgRoomNoticeBinding
import com.daltavia.module_chatroom.message.bean.ChatRoomMsgBean

class ChatMsgRoomOfficialNoticeViewHolder {
    fun convertItem(vb: ChatroomItemChatMsgRoomNoticeBinding, item: ChatRoomMsgBean) {
        vb.tvContent.text = item.content
    }
}
