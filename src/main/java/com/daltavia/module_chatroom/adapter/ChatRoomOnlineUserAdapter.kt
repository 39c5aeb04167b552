/*
 * Binds online-user rows: it loads each user's avatar as a circle, using their sex, and fills one
 * badge view, tvUserRole. Whether that badge shows the user's room role or their contribution
 * count is fixed by showUserRule at construction. In both modes the badge's corner radius,
 * background color, text and visibility are set on every bind, so a recycled row does not keep the
 * previous user's badge. Radii and colors are computed lazily on first use.
 */
package com.daltavia.module_chatroom.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.module_chatroom.databinding.ChatroomItemChatRoomOnlineUserBinding
import com.daltavia.pins_chatroom.bean.ChatRoomMicUserInfoBean
import com.daltavia.pins_chatroom.utils.ChatRoomUtils
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingAdapter
import com.daltavia.pins_common.utils.ImageLoaderUtils

class ChatRoomOnlineUserAdapter(private val showUserRule: Boolean) :
    BaseViewBindingAdapter<ChatroomItemChatRoomOnlineUserBinding, ChatRoomMicUserInfoBean>(
        ChatroomItemChatRoomOnlineUserBinding::inflate
    ) {
    /**
     * These values are computed once per adapter, when first read. Only those needed by the mode
     * chosen at construction are ever computed.
     */
    private val ownerRuleColor by lazy { chatRoomOnlineUserAdapterOwnerRuleColorInit() }
    private val manageRuleColor by lazy { chatRoomOnlineUserAdapterManageRuleColorInit() }
    private val userRuleRadius by lazy { chatRoomOnlineUserAdapterUserRuleRadiusInit() }

    private val rankedFirstColor by lazy { chatRoomOnlineUserAdapterRankedFirstColorInit() }
    private val rankedSecondColor by lazy { chatRoomOnlineUserAdapterRankedSecondColorInit() }
    private val rankedThirdColor by lazy { chatRoomOnlineUserAdapterRankedThirdColorInit() }
    private val userCounterRadius by lazy { chatRoomOnlineUserAdapterUserCounterRadiusInit() }


    override fun convertItem(
        viewBinding: ChatroomItemChatRoomOnlineUserBinding,
        holder: RecyclerView.ViewHolder,
        itemData: ChatRoomMicUserInfoBean
    ) {
        // 设置头像
        ImageLoaderUtils.loadAvatarCircle(viewBinding.ivUserAvatar, itemData.userHeadImg, itemData.sex)

        if (showUserRule) {
            handleUserRole(viewBinding, itemData)
        } else {
            handleUserCounter(viewBinding, itemData, holder.absoluteAdapterPosition)
        }
    }

    // 处理用户身份信息
    private fun handleUserRole(binding: ChatroomItemChatRoomOnlineUserBinding, bean: ChatRoomMicUserInfoBean) {
        // The radius is applied before the role switch, so it also reaches the hidden state.
        binding.tvUserRole.delegate.cornerRadius = userRuleRadius.toInt()
        // Role 10 shows the admin label, role 20 shows the owner label, and any other role clears
        // the text and hides the badge.
        when (bean.roomRole) {
            10 -> {
                binding.tvUserRole.text = "管理"
                binding.tvUserRole.delegate.backgroundColor = manageRuleColor
                binding.tvUserRole.visibility = View.VISIBLE
            }
            20 -> {
                binding.tvUserRole.text = "房主"
                binding.tvUserRole.delegate.backgroundColor = ownerRuleColor
                binding.tvUserRole.visibility = View.VISIBLE
            }
            else -> {
                binding.tvUserRole.text = ""
                binding.tvUserRole.visibility = View.GONE
            }
        }
    }

    // 用户贡献值计数器
    private fun handleUserCounter(binding: ChatroomItemChatRoomOnlineUserBinding, bean: ChatRoomMicUserInfoBean, position: Int) {
        binding.tvUserRole.delegate.cornerRadius = userCounterRadius.toInt()
        // The color follows the row's position, not the contribute value. Position 0 gets the
        // first color, 1 gets the second, and every row from 2 onward shares the third.
        when (position) {
            0 -> {
                binding.tvUserRole.delegate.backgroundColor = rankedFirstColor
            }
            1 -> {
                binding.tvUserRole.delegate.backgroundColor = rankedSecondColor
            }
            else -> {
                binding.tvUserRole.delegate.backgroundColor = rankedThirdColor
            }
        }
        // The formatted text is set even when the badge is about to be hidden.
        binding.tvUserRole.text = ChatRoomUtils.formatNumber(bean.contribute)
        // The badge is shown only for a positive contribution. For example, contribute 0 hides it
        // while the text is still set.
        binding.tvUserRole.visibility = if (bean.contribute > 0) View.VISIBLE else View.GONE
    }
}
