/*
 * Binds a red-envelope row: the content goes into tvContent, and a long press on the envelope
 * image is forwarded to the adapter's item-child long-click listener along with the position given
 * at bind time.
 */
package com.daltavia.module_chatroom.message.holder

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener
import com.daltavia.module_chatroom.databinding.ChatroomItemChatMsgRedEnvelopesBinding
import com.daltavia.module_chatroom.message.bean.ChatRoomMsgBean

class ChatMsgRedEnvelopesViewHolder {
    fun convertItem(
        adapter: BaseQuickAdapter<*, *>,
        vb: ChatroomItemChatMsgRedEnvelopesBinding,
        item: ChatRoomMsgBean,
        longClickListener: OnItemChildLongClickListener?,
        position: Int
    ) {
        vb.tvContent.text = item.content
        vb.ivRedEnvelopes.setOnLongClickListener {
            // Returns the listener's result, or false when there is none, so the press is not
            // consumed.
            longClickListener?.onItemChildLongClick(adapter, it, position) ?: false
        }
    }
}
