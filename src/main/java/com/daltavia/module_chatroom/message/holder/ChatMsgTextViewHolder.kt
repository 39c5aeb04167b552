/*
 * Binds a user's text row: the name, content and circular avatar come from the message, and a long
 * press on the content text is forwarded to the adapter's item-child long-click listener with the
 * bound position.
 */
package com.daltavia.module_chatroom.message.holder

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener
import com.daltavia.module_chatroom.databinding.ChatroomItemChatMsgRoomTextBinding
import com.daltavia.module_chatroom.message.bean.ChatRoomMsgBean
import com.daltavia.pins_common.utils.ImageLoaderUtils

class ChatMsgTextViewHolder {
    fun convertItem(
        adapter: BaseQuickAdapter<*, *>,
        vb: ChatroomItemChatMsgRoomTextBinding,
        item: ChatRoomMsgBean,
        clickListener: OnItemChildClickListener?,
        longClickListener: OnItemChildLongClickListener?,
        position: Int
    ) {
        vb.chatRoomUserName.text = item.userInfo?.name
        vb.chatRoomMsgContent.text = item.content
        // A missing user or avatar URL is passed as an empty string, and the trailing 0 is passed
        // through as it stands.
        ImageLoaderUtils.loadAvatarCircle(vb.ivChatRoomMsgAvatar, item.userInfo?.avatarUrl ?: "", 0)
        vb.chatRoomMsgContent.setOnLongClickListener {
            // Without a listener this returns false, so an unhandled long press is not consumed.
            longClickListener?.onItemChildLongClick(adapter, it, position) ?: false
        }
    }
}
