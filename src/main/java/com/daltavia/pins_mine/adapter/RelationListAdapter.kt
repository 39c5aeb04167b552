/*
 * Binds each RelationBean to a relation-list row: an avatar with an optional frame, the nickname,
 * one line of text, the online state, a hide tag, an unread badge and a clickable operation pill.
 * The constructor's relationType and showOperationView are fixed for the adapter, so every row
 * takes the same branch. Type 5 shows intimacy, the last message and unread counts, and type 4
 * shows the remove pill. Other types pick a greeting or chat pill from the signed-in account's sex
 * and the bean's flags. Clicks go to onItemMenuClickLister with the bean, its bind-time position
 * and a menu type.
 */
package com.daltavia.pins_mine.adapter

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.manager.ChatResourceLoader
import com.callenia.baselibrary.utils.AppUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingAdapter
import com.daltavia.pins_mine.R
import com.daltavia.pins_mine.bean.RelationBean
import com.daltavia.pins_mine.databinding.MineItemRelationUserBinding

class RelationListAdapter(private val relationType: Int, private val showOperationView: Boolean) : BaseViewBindingAdapter<MineItemRelationUserBinding, RelationBean>(MineItemRelationUserBinding::inflate) {

    /**
     * Each colour and two-entry background array is built on first use and then reused for every
     * row this adapter binds.
     */
    private val intimacyTextColor by lazy { AppUtils.getColor(R.color.color_FF383D) }
    private val intimacyItemBgStyle by lazy { createIntimacyItemBgStyle() }
    private val commonTextColor by lazy { createCommonTextColor() }
    private val commonItemBgStyle by lazy { createCommonItemBgStyle() }
    private val helloTextColor by lazy { createHelloTextColor() }
    private val helloItemBgStyle by lazy { createHelloItemBgStyle() }

    /**
     * A click with no listener set still reaches the analytics tracker, but nothing else happens.
     */
    var onItemMenuClickLister: ((bean: RelationBean, position: Int, menuType: Int) -> Unit)? = null //1:打招呼 2：移除

    override fun convertItem(
        viewBinding: MineItemRelationUserBinding,
        holder: RecyclerView.ViewHolder,
        item: RelationBean
    ) {

        val userAvatarFrame = item.userAvatarFrame
        // A null or blank frame skips the loader and hands setAvatar an empty string; otherwise
        // the loader builds the frame from the frame value and the user's sex.
        val userAvatarFrameUrl = if (userAvatarFrame.isNullOrBlank()) {
            ""
        } else {
            ChatResourceLoader.getIconCoverCircleSvga(item.userAvatarFrame, item.userSex)
        }
        viewBinding.ivAvatar.setAvatar(item.userAvatar, item.userSex, userAvatarFrameUrl)
        // The remark name is used only when it has non-blank text, so a remark of "  " falls back
        // to userName.
        AppUtils.setNickName(
            if (item.remarkName.isNullOrBlank()) item.userName else item.remarkName, viewBinding.tvName, item.isVip, item.isSVip
        )
        loadSignOrLastImMsg(viewBinding, item, holder.absoluteAdapterPosition)
        viewBinding.ivAvatar.updateOnlineState(item.isOnline)
        handleOperationView(viewBinding, item, holder.absoluteAdapterPosition)
        loadHideStatus(viewBinding, item, holder.absoluteAdapterPosition)
        setUnreadState(viewBinding, item, holder.absoluteAdapterPosition)
    }

    private fun handleOperationView(binding: MineItemRelationUserBinding, bean: RelationBean, position: Int) {
        if (showOperationView) {
            // For type 5 the pill shows the intimacy with a degree suffix and no spacer; for
            // example, intimacy 36 renders "36℃".
            if (5 == relationType) {
                setOperationInfo(binding, R.mipmap.mine_intimacy_ic, "${bean.intimacy}℃", intimacyTextColor, intimacyItemBgStyle, false)
            } else {
                // 0: chat, 1: greeting, 2: remove
                var menuType = 0
                // Type 4 is checked before the account's sex, so it always gets the remove pill;
                // icon id 0 hides the icon.
                if (relationType == 4) {
                    setOperationInfo(binding, 0, "移除", commonTextColor, commonItemBgStyle, false)
                    menuType = 2
                } else if (AppAccountHelper.getUserSex() == 0) {
                    if (bean.canPai) {
                        setOperationInfo(binding, R.mipmap.mine_hello_ic, "拍一拍", helloTextColor, helloItemBgStyle, true)
                        menuType = 1
                    } else {
                        setOperationInfo(binding, R.mipmap.mine_chat_ic, "私聊", commonTextColor, commonItemBgStyle, true)
                    }
                } else {
                    if (bean.canDaShan) {
                        setOperationInfo(binding, R.mipmap.mine_hello_ic, "搭讪", helloTextColor, helloItemBgStyle, true)
                        menuType = 1
                    } else {
                        setOperationInfo(binding, R.mipmap.mine_chat_ic, "私聊", commonTextColor, commonItemBgStyle, true)
                    }
                }
                binding.llOperationParent.visibility = View.VISIBLE
                // The listener is replaced on every bind, so a recycled row reports only the bean,
                // position and menuType from this bind.
                binding.llOperationParent.setOnClickListener {
                    onItemMenuClickLister?.invoke(bean, position, menuType)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
        } else {
            binding.llOperationParent.visibility = View.GONE
        }
    }

    private fun loadSignOrLastImMsg(binding: MineItemRelationUserBinding, bean: RelationBean, position: Int) {
        if (5 == relationType) {
            // A null message becomes an empty string, so a null or blank message falls back to the
            // user's signature.
            val lastImMsg = bean.msgContent ?: ""
            if (lastImMsg.isNotBlank()) {
                binding.tvSign.text = lastImMsg
            } else {
                binding.tvSign.text = bean.userSign
            }
        } else {
            binding.tvSign.text = bean.userSign
        }
    }

    private fun setOperationInfo(binding: MineItemRelationUserBinding, iconRes: Int, title: String, textColor: Int, bgColors: IntArray, showSpace: Boolean) {
        // Only a positive resource id shows the icon. Both visibility states are set explicitly
        // because rows are recycled.
        if (iconRes > 0) {
            binding.ivOperationIcon.setImageResource(iconRes)
            binding.ivOperationIcon.visibility = View.VISIBLE
        } else {
            binding.ivOperationIcon.visibility = View.GONE
        }
        binding.tvOperationTitle.text = title
        binding.tvOperationTitle.setTextColor(textColor)
        binding.viewOperationSpace.visibility = if (!showSpace) View.GONE else View.VISIBLE
        // Every array passed here holds the same colour in both entries.
        binding.llOperationParent.delegate.setBackgroundColors(bgColors)
    }

    private fun loadHideStatus(binding: MineItemRelationUserBinding, bean: RelationBean, position: Int) {
        // Only hideStatus 1 shows the tag; 0, 2 or any other value hides it.
        binding.tvHideTag.visibility = if (bean.hideStatus == 1) View.VISIBLE else View.GONE

    }

    private fun setUnreadState(binding: MineItemRelationUserBinding, bean: RelationBean, position: Int) {
        if (relationType == 5) {
            // The count text is always written, but the badge shows only when msgCount is above
            // zero; for example, 3 shows "3" while 0 hides it.
            binding.tvUnReadMsg.text = bean.msgCount.toString()
            binding.tvUnReadMsg.visibility = if (bean.msgCount > 0) View.VISIBLE else View.GONE
        } else {
            binding.tvUnReadMsg.visibility = View.GONE
        }
    }

    private fun createIntimacyItemBgStyle(): IntArray {
        return intArrayOf(Color.parseColor("#00EBD2"), Color.parseColor("#00EBD2"))
    }

    private fun createCommonTextColor(): Int {
        return Color.parseColor("#333333")
    }

    private fun createCommonItemBgStyle(): IntArray {
        return intArrayOf(Color.parseColor("#f0f0f0"), Color.parseColor("#f0f0f0"))
    }

    private fun createHelloTextColor(): Int {
        return Color.parseColor("#FE0065")
    }

    private fun createHelloItemBgStyle(): IntArray {
        return intArrayOf(Color.parseColor("#fff0f0"), Color.parseColor("#fff0f0"))
    }
}
