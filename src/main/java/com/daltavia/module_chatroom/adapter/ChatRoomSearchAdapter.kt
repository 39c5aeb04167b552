/*
 * Binds each room search result to one row showing its cover icon, room name, ID label and an
 * online indicator.
 */
package com.daltavia.module_chatroom.adapter

import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.extras.gone
import com.callenia.baselibrary.extras.visible
import com.daltavia.module_chatroom.bean.ChatRoomSearchHistoryBean
import com.daltavia.module_chatroom.databinding.ChatroomSearchResultItemBinding
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingAdapter
import com.daltavia.pins_common.utils.ImageLoaderUtils

class ChatRoomSearchAdapter :
    BaseViewBindingAdapter<ChatroomSearchResultItemBinding, ChatRoomSearchHistoryBean>(ChatroomSearchResultItemBinding::inflate) {

    override fun convertItem(viewBinding: ChatroomSearchResultItemBinding, holder: RecyclerView.ViewHolder, item: ChatRoomSearchHistoryBean) {
        ImageLoaderUtils.loadCircleIcon(viewBinding.tvChatRoomSearchUserIcon, item.roomCoverURL)
        viewBinding.tvChatRoomSearchName.text = item.roomName
        // Shown as "ID:" followed by the id, so roomId 123 displays as ID:123.
        viewBinding.tvChatRoomSearchId.text = "ID:${item.roomId}"

        // Status 0 shows all three indicator views, and any other status hides them. Both branches
        // set every view, so a recycled row never keeps the previous item's state.
        if (item.status == 0) {
            viewBinding.tvChatRoomSearchAni.visible()
            viewBinding.rlChatRoomSearchOnlineBg.visible()
            viewBinding.rlChatRoomSearchOnlineStroke.visible()
        } else {
            viewBinding.tvChatRoomSearchAni.gone()
            viewBinding.rlChatRoomSearchOnlineBg.gone()
            viewBinding.rlChatRoomSearchOnlineStroke.gone()
        }
    }
}
