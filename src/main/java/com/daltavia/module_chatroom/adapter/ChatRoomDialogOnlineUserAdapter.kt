/*
 * Binds each seat user into chatroom_item_chat_room_online_user, with a circular avatar from head
 * image and sex and the name in tvUserRole. The nullable constructor list is copied into a new
 * mutable list, and null stays null.
 */
package com.daltavia.module_chatroom.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltavia.module_chatroom.R
import com.daltavia.pins_chatroom.bean.ChatRoomMicUserInfoBean
import com.daltavia.pins_common.utils.ImageLoaderUtils

/** Users on the seats in the user card's gift panel; a selected one is fully opaque. */
class ChatRoomDialogOnlineUserAdapter(list: List<ChatRoomMicUserInfoBean>?) :
    BaseQuickAdapter<ChatRoomMicUserInfoBean, BaseViewHolder>(R.layout.chatroom_item_chat_room_online_user, list?.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: ChatRoomMicUserInfoBean) {
        val avatar = holder.getView<ImageView>(R.id.ivUserAvatar)
        ImageLoaderUtils.loadAvatarCircle(avatar, item.userHeadImg, item.sex)
        // Unselected avatars are drawn at half opacity; the alpha is set on every bind because
        // rows are recycled.
        avatar.alpha = if (item.isSelected) 1f else 0.5f
        holder.setText(R.id.tvUserRole, item.userName)
    }
}
