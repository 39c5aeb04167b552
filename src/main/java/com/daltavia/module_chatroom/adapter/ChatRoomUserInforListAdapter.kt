/*
 * Binds chat room user rows for one of four list kinds, fixed at construction. Each bind fills the
 * name, avatar and level badge, then the role icons, then the views for that list kind, and
 * finally wires the operate button to a callback the caller supplies. convertItem always runs
 * these steps in that order. The list kind and the owner flag stay fixed for the adapter's life;
 * only the callback can change later, through its setter.
 */
package com.daltavia.module_chatroom.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.manager.ChatResourceLoader
import com.daltavia.module_chatroom.R
import com.daltavia.module_chatroom.bean.ChatRoomUserInfoBean
import com.daltavia.module_chatroom.databinding.ChatroomItemChatRoomUserInforListBinding
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingAdapter
import com.daltavia.pins_common.utils.ImageLoaderUtils

/**
 * userInfoDialogType picks the branch in convertItem; any value other than 1 to 4 skips the
 * per-kind setup. isRoomOwner is read only by the manager-list branch.
 */
class ChatRoomUserInforListAdapter(
    private val userInfoDialogType: Int,
    private val isRoomOwner: Boolean
) :
    BaseViewBindingAdapter<ChatroomItemChatRoomUserInforListBinding, ChatRoomUserInfoBean>(ChatroomItemChatRoomUserInforListBinding::inflate) {

    /**
     * While this is null, taps on the operate button do nothing.
     */
    private var onItemOperateUserClickLister: ((ChatRoomUserInfoBean, position: Int) -> Unit)? =
        null
    private var mSource = ""

    //添加回调
    fun setOnItemOperateUserClickLister(
        onItemOperateUserClickLister: ((ChatRoomUserInfoBean, position: Int) -> Unit)?
    ) {
        // Rows already bound read this field when tapped, so they see the new value without being
        // bound again.
        this.onItemOperateUserClickLister = onItemOperateUserClickLister
    }

    override fun convertItem(
        viewBinding: ChatroomItemChatRoomUserInforListBinding,
        holder: RecyclerView.ViewHolder,
        itemData: ChatRoomUserInfoBean
    ) {
        bindBasicData(viewBinding, itemData)
        // Role icons are set back to VISIBLE as the role needs, but the setup methods mostly only
        // set views to GONE, so a recycled row keeps whatever a previous bind hid there.
        handleRoleIndicators(viewBinding, itemData)
        // 1: access log, 2: muted list, 3: manager list, 4: online list
        when (userInfoDialogType) {
            1 -> setupAccessLogView(
                viewBinding,
                itemData
            )

            2 -> setupBanLogView(viewBinding)

            3 -> setupManagerLogView(
                viewBinding,
                itemData
            )

            4 -> setupOnlineLogView(
                viewBinding,
                itemData
            )
        }
        // The position is read once at bind time and captured in the listener, so the callback
        // receives that value, not one read at tap time.
        setupOperateButtons(viewBinding, itemData, holder.absoluteAdapterPosition)
    }

    /**
     * 设置基础信息数据
     */
    private fun bindBasicData(
        binding: ChatroomItemChatRoomUserInforListBinding,
        bean: ChatRoomUserInfoBean
    ) {
        binding.tvName.text = bean.userName
        ImageLoaderUtils.loadAvatarCircle(binding.ivAvatar, bean.userHeadImg, bean.sex)
        // The badge shows the higher of the two levels, and a tie goes to wealth. For example,
        // wealth 5 and charm 5 shows the wealth background with "5", while wealth 3 and charm 7
        // shows the charm background with "7".
        if (bean.wealthLevel >= bean.charmLevel) {
            ImageLoaderUtils.loadRoundIcon(
                binding.cosUserGrade.findViewById(com.daltavia.module_chatroom.R.id.ivLevelIcon),
                ChatResourceLoader.getChatRoomWealthLevelBg(bean.wealthLevel),
                placeholderResId = R.mipmap.mine_grade_default_bg
            )
            (binding.cosUserGrade.findViewById(com.daltavia.module_chatroom.R.id.tvLevelNum) as TextView).text =
                bean.wealthLevel.toString()
        } else {
            ImageLoaderUtils.loadRoundIcon(
                binding.cosUserGrade.findViewById(com.daltavia.module_chatroom.R.id.ivLevelIcon),
                ChatResourceLoader.getChatRoomCharmLevelBg(bean.charmLevel),
                placeholderResId = R.mipmap.mine_grade_default_bg
            )
            (binding.cosUserGrade.findViewById(com.daltavia.module_chatroom.R.id.tvLevelNum) as TextView).text =
                bean.charmLevel.toString()
        }
    }

    /**
     * 设置房主和管理员标识
     */
    private fun handleRoleIndicators(
        binding: ChatroomItemChatRoomUserInforListBinding,
        itemData: ChatRoomUserInfoBean
    ) {
        // Role 10 shows only ivIsMannager, role 20 shows only ivIsRoomOwner, and any other role
        // hides both. Every branch sets both views.
        when (itemData.roomRole) {
            10 -> {
                binding.ivIsRoomOwner.visibility = View.GONE
                binding.ivIsMannager.visibility = View.VISIBLE
            }

            20 -> {
                binding.ivIsMannager.visibility = View.GONE
                binding.ivIsRoomOwner.visibility = View.VISIBLE
            }

            else -> {
                binding.ivIsRoomOwner.visibility = View.GONE
                binding.ivIsMannager.visibility = View.GONE
            }
        }
    }

    private fun setupAccessLogView(
        binding: ChatroomItemChatRoomUserInforListBinding,
        itemData: ChatRoomUserInfoBean
    ) {
        binding.btnOperate.visibility = View.GONE
        binding.tvContributeNumber.visibility = View.GONE
        binding.tvContribute.visibility = View.GONE
        binding.tvVisitTime.text = itemData.lastVisitDesc
    }

    private fun setupManagerLogView(
        binding: ChatroomItemChatRoomUserInforListBinding,
        itemData: ChatRoomUserInfoBean
    ) {
        binding.tvVisitTime.visibility = View.GONE
        binding.tvContribute.visibility = View.GONE
        binding.btnOperate.text = "取消管理"
        // The button shows only when the viewer owns the room and the row's role is not 20. So an
        // owner never sees the button on a row with role 20.
        binding.btnOperate.visibility =
            if (isRoomOwner && itemData.roomRole != 20) View.VISIBLE else View.GONE
    }

    private fun setupBanLogView(binding: ChatroomItemChatRoomUserInforListBinding) {
        binding.tvContribute.visibility = View.GONE
        binding.tvVisitTime.visibility = View.GONE
        // The muted-list branch sets only the label. It neither reads the bean nor changes the
        // button's visibility.
        binding.btnOperate.text = "取消禁言"
    }

    private fun setupOnlineLogView(
        binding: ChatroomItemChatRoomUserInforListBinding,
        itemData: ChatRoomUserInfoBean
    ) {
        binding.tvVisitTime.visibility = View.GONE
        binding.btnOperate.visibility = View.GONE
        binding.tvContributeNumber.text = itemData.contribute.toString()
    }

    private fun setupOperateButtons(
        binding: ChatroomItemChatRoomUserInforListBinding,
        itemData: ChatRoomUserInfoBean, position: Int
    ) {
        // The listener is attached on every bind for every list kind and replaces the previous
        // one, so a GONE button simply never fires.
        binding.btnOperate.setOnClickListener {
            onItemOperateUserClickLister?.invoke(itemData, position)
        }
    }
}
