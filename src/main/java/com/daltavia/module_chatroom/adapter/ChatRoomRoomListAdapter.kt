/*
 * Binds a mixed list of chat room rows and banner rows for a RecyclerView. The view type
 * registered in init decides which binding createViewBindingHolder inflates and which binding
 * convertItem casts to, so both switches must handle the same type numbers. Room rows fill the
 * owner, title, cover, heat and grade views directly. Banner rows pass their data to one shared
 * banner helper that the adapter creates on first use.
 */
package com.daltavia.module_chatroom.adapter

import android.view.View
import android.view.ViewGroup
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.module_chatroom.R
import com.daltavia.module_chatroom.bean.ChatRoomRoomListBean
import com.daltavia.module_chatroom.databinding.ChatroomItemChatRoomRoomBannerBinding
import com.daltavia.module_chatroom.databinding.ChatroomItemChatRoomRoomListBinding
import com.daltavia.module_chatroom.holder.ChatRoomListBannerInfoViewHolder
import com.daltavia.pins_chatroom.utils.ChatRoomUtils
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingHolder
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingMultiAdapter
import com.daltavia.pins_common.utils.ImageLoaderUtils
import kotlin.LazyThreadSafetyMode

/**
 * 房间列表
 */
class ChatRoomRoomListAdapter :
    BaseViewBindingMultiAdapter<ChatRoomRoomListBean>() {
    /**
     * Cover corner radius in pixels. It is converted from 8dp on first use and then reused for
     * every room row.
     */
    private val roomCoverRadius by lazy {
        ArmsUtils.dp2px(8f).toFloat()
    }

    /**
     * 轮播信息
     */
    private val bannerInfoViewHolder by lazy(LazyThreadSafetyMode.NONE) { ChatRoomListBannerInfoViewHolder() }

    /**
     * These type numbers must match the cases in createViewBindingHolder and convertItem. A type
     * missing there makes createViewBindingHolder throw.
     */
    init {
        // 0: 房间, 2: 轮播
        addItemType(0, R.layout.chatroom_item_chat_room_room_list)
        addItemType(2, R.layout.base_banner)
    }

    override fun createViewBindingHolder(parent: ViewGroup, viewType: Int): BaseViewBindingHolder {
        return when (viewType) {
            0 -> inflaterViewBinding(ChatroomItemChatRoomRoomListBinding::inflate, parent)
            2 -> inflaterViewBinding(ChatroomItemChatRoomRoomBannerBinding::inflate, parent)
            else -> throw IllegalStateException("createViewBindingHolder error viewType Undefined ")
        }
    }

    /**
     * The cast depends on viewType, so it must agree with the binding inflated for the same type.
     * A type other than 0 or 2 binds nothing here.
     */
    override fun convertItem(viewType: Int, viewBindingHolder: BaseViewBindingHolder, item: ChatRoomRoomListBean) {
        when (viewType) {
            0 -> {
                convertItemUser(viewBindingHolder.viewBinding as ChatroomItemChatRoomRoomListBinding, item)
            }
            2 -> {
                convertItemBanner(viewBindingHolder.viewBinding as ChatroomItemChatRoomRoomBannerBinding, viewBindingHolder, item)
            }
        }
    }

    /**
     * 轮播
     */
    private fun convertItemBanner(binding: ChatroomItemChatRoomRoomBannerBinding, holder: BaseViewBindingHolder, bean: ChatRoomRoomListBean) {
        // A banner item must carry chatRoomListBanner. If it is null, the non-null assertion
        // throws while the row is binding.
        bannerInfoViewHolder.convertItem(binding, holder, bean.chatRoomListBanner!!)
    }

    /**
     * 房间
     */
    private fun convertItemUser(binding: ChatroomItemChatRoomRoomListBinding, bean: ChatRoomRoomListBean) {
        //昵称
        binding.tvUserName.text = bean.ownerName

        //头像
        ImageLoaderUtils.loadAvatarCircle(binding.ivUserAvatar, bean.ownerHeadImg, 0)

        //房间名称
        binding.tvRoomTitle.text = bean.roomName

        //房间封面
        ImageLoaderUtils.loadAvatarRound(binding.ivRoomCover, bean.roomCover, 0, roomCoverRadius)

        //热心值
        binding.tvHeatValue.text = ChatRoomUtils.formatNumber(bean.hotValue)
        // The text is always set, but the heat row shows only for a positive value. For example,
        // hotValue 0 hides it and 15 shows it.
        binding.llHeatValue.visibility = if (bean.hotValue > 0) View.VISIBLE else View.GONE

        //房间等级
        val hasRoomGrade = bean.roomLevelName.isNotBlank()
        //等级展示
        if (hasRoomGrade) {
            // The icon and name are set only when a grade name exists. With a blank name, a
            // recycled row keeps its old values, but the container below is hidden, so they never
            // show.
            ImageLoaderUtils.loadRoundIcon(binding.ivRoomGrade, bean.roomLevelTagIcon, placeholderResId = R.mipmap.chatroom_grade_default_bg)
            binding.tvRoomGrade.text = bean.roomLevelName
        }
        binding.cosRoomGrade.visibility = if (hasRoomGrade) View.VISIBLE else View.GONE
    }
}
