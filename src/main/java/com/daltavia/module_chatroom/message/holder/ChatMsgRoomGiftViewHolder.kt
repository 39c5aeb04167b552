/*
 * Binds a gift row: the sender's name and the content go into two views, and a null userInfo
 * leaves the name blank.
 */
package com.daltavia.module_chatroom.message.holder

import com.daltavia.module_chatroom.databinding.ChatroomItemChatMsgGiftSendBinding
import com.daltavia.module_chatroom.message.bean.ChatRoomMsgBean

class ChatMsgRoomGiftViewHolder {
    fun convertItem(vb: ChatroomItemChatMsgGiftSendBinding, item: ChatRoomMsgBean) {
        vb.giftSender.text = item.userInfo?.name
        vb.tvGiftContent.text = item.content
    }
}
