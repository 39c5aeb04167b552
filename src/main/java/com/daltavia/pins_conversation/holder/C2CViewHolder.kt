/*
 * Fills one C2C conversation row's view binding from a ConversationBean.Item. Each call sets every
 * affected view's visibility, text and image again, so a reused row keeps nothing from its
 * previous item. convertItem runs top to bottom over background, selection, avatar, name, badges
 * and message lines, and hands the avatar corner badges to avatarTag and the relationship label to
 * tag. The account's userSex is read once when the holder is constructed, so every bind on this
 * instance uses that value for default avatars and the age icon. The pinned colour and same-city
 * drawable are lazily created once per holder and shared across binds.
 */
package com.daltavia.pins_conversation.holder

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.content.ContextCompat
import com.callenia.baselibrary.manager.ChatResourceLoader
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_common.base.viewbinding.BaseViewBindingHolder
import com.daltavia.pins_common.utils.ImageLoaderUtils
import com.daltavia.pins_common.utils.NameUtils
import com.daltavia.pins_conversation.R
import com.daltavia.pins_conversation.bean.ConversationBean
import com.daltavia.pins_conversation.databinding.ConversationItemC2cBinding
import kotlin.LazyThreadSafetyMode

class C2CViewHolder {

    /**
     * Captured at construction, so an account change is not reflected in this instance.
     */
    private val userSex = AppAccountHelper.userSex
    private val isFemale = AppAccountHelper.userSex == 0

    private val pinnedColor by lazy(LazyThreadSafetyMode.NONE) { Color.parseColor("#FFE5E5EA") }

    /**
     * Created on first bind without synchronisation. It stays null when the resource can't be
     * loaded, which leaves the view with no background.
     */
    private val sameCityBgDrawable by lazy(LazyThreadSafetyMode.NONE) {
        val id: Int = R.drawable.conversation_shape_same_city_bg
        var drawable: Drawable? = null
        if (id != 0) {
            try {
                drawable = ContextCompat.getDrawable(ArmsUtils.getContext(), id)
            } catch (e: Resources.NotFoundException) {
            }
        }

        drawable
    }

    /**
     * Shows the unread count, stealth mark and at most one of the video-show or new-user badges.
     */
    private fun avatarTag(binding: ConversationItemC2cBinding, item: ConversationBean.Item) {
        val unread = item.adapterData?.unreadCount ?: 0
        val hidden = item.hidden
        val stealth = hidden == 1

        binding.tvUnreadCount.run {
            visibility = if (unread > 0) VISIBLE else GONE
            // Counts above 99 are capped, so 150 shows "99+". A count of 0 still sets "0" text,
            // but the view is hidden.
            text = if (unread > 99) "99+" else unread.toString()
        }

        binding.tvStealth.visibility = if (stealth) VISIBLE else GONE

        // Both badges are reset before choosing, so a recycled row never shows a badge left over
        // from a previous item.
        binding.ivVideoShow.visibility = GONE
        binding.ivNewUser.visibility = GONE

        // Video show wins over new user, and the new-user badge is also suppressed for stealth
        // items (hidden == 1).
        if (item.isVideoShow) {
            binding.ivVideoShow.visibility = VISIBLE
        } else if (item.isNewUser && !stealth) {
            binding.ivNewUser.visibility = VISIBLE
        }
    }

    /**
     * Binds every row view in a fixed order and ends with the relationship tag. A null adapterData
     * gives an empty name, an unpinned row, empty time and preview text, and transparent message
     * colours.
     */
    fun convertItem(
        binding: ConversationItemC2cBinding,
        viewBindingHolder: BaseViewBindingHolder,
        item: ConversationBean.Item,
        multipleEdit: Boolean
    ) {
        val imAdapterData = item.adapterData
        val name = imAdapterData?.name ?: ""
        val pinned = imAdapterData?.isPinned ?: false

        // 背景
        binding.root.setBackgroundColor(if (pinned) pinnedColor else Color.TRANSPARENT)

        // 同城背景
        binding.viSameCityBg.visibility = if (item.isSameCity && !pinned) VISIBLE else GONE
        binding.viSameCityBg.background = sameCityBgDrawable

        // 批量管理状态设置
        binding.ivCheck.visibility = if (multipleEdit) VISIBLE else GONE
        binding.ivCheck.setImageResource(if (item.isSelect) R.mipmap.conversion_ic_clear_check else R.mipmap.conversion_ic_clear_un_check)

        // No avatar frame is drawn for video-show items. When userSex is 0 the male default avatar
        // is the fallback, otherwise the female one.
        binding.ivAvatar.setAvatar(item.oppositeAvatar ?: "", userSex, if (item.isVideoShow) null else ChatResourceLoader.getIconCoverCircle(item.oppositeAvatarFrame, AppAccountHelper.userSex),
            if (isFemale) R.mipmap.common_default_avatar_male_circle_ic else R.mipmap.common_default_avatar_female_circle_ic)

        binding.ivAvatar.updateOnlineState(item.online)

        // 角标
        avatarTag(binding, item)

        // 名字
        binding.tvName.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                isFallbackLineSpacing = false
            }

            // 名字
            text = name

            // 颜色
            val defaultColor: Int = ArmsUtils.getColor(com.daltavia.pins_common.R.color.color_1C1C1E)
            // NameUtils picks the name colour from the SVIP and VIP flags, with the dark grey as
            // the fallback.
            this.setTextColor(NameUtils.getTextColor(item.isSvip, item.isVip, defaultColor))
        }

        // 会员角标icon
        val showIcon = item.isVip || item.isSvip
        val vipVisibility = if (showIcon) VISIBLE else GONE
        binding.ivVip.run {
            visibility = vipVisibility
            // SVIP takes precedence over VIP. With neither, resource 0 is set while the view is
            // already GONE.
            val imgRes = when {
                item.isSvip -> R.mipmap.svip_small_icon
                item.isVip -> R.mipmap.vip_small_icon
                else -> 0
            }
            setImageResource(imgRes)
        }

        // 城市
        binding.tvCity.run {
            // A null or empty location hides the city view.
            val isShowCity = if (item.location.isNullOrEmpty()) GONE else VISIBLE
            visibility = isShowCity
            text = item.location
        }

        // 同城标识
        val isNearby = item.nearbyTag.isNullOrEmpty()
        binding.ivNearby.run {
            visibility = if (isNearby) GONE else VISIBLE
            // The icon is requested even when the tag is empty, in which case an empty string is
            // passed.
            ImageLoaderUtils.loadIcon(this, item.nearbyTag ?: "")
        }

        // 年龄
        binding.tvAge.run {
            // An age of 0 or less hides the view, although its text is still set.
            val visible = if (item.age > 0) VISIBLE else GONE
            visibility = visible
            text = item.age.toString()
            // The age icon follows the same userSex rule as the default avatar: userSex 0 gets the
            // male icon.
            setDrawableStart(if (isFemale) R.drawable.conversation_ic_male else R.drawable.conversation_ic_female)
        }

        // 更新时间
        binding.tvTime.text = imAdapterData?.lastMsgTime

        // 发送失败
        binding.ivSendFail.visibility = if (imAdapterData?.msgSendFailed == true) VISIBLE else GONE

        // 检查提示等
        binding.tvTipsContent.run {
            // The tips line appears only when tipsMsg is non-empty. A missing colour falls back to
            // transparent.
            val visible = if (imAdapterData?.tipsMsg?.isNotEmpty() == true) VISIBLE else GONE
            visibility = visible
            text = imAdapterData?.tipsMsg
            setTextColor(imAdapterData?.tipsMsgColor ?: Color.TRANSPARENT)
        }

        // 最后一条消息
        binding.tvContent.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                isFallbackLineSpacing = false
            }

            text = imAdapterData?.lastMsg
            setTextColor(imAdapterData?.lastMsgColor ?: Color.TRANSPARENT)
        }

        // 最后一条消息icon
        binding.ivContentSuffixIcon.run {
            // The suffix icon is hidden when lastMsgIcon is null and loaded only when it is
            // present.
            val visible = if (imAdapterData?.lastMsgIcon == null) GONE else VISIBLE
            visibility = visible

            imAdapterData?.lastMsgIcon?.let {
                ImageLoaderUtils.loadIcon(this, it)
            }
        }

        // 标签
        tag(binding, item)
    }

    /**
     * Shows at most one tag, in this priority: lovers, guard, intimacy medal, friend, intimacy
     * value. All three tag views are hidden first, so a recycled row starts clean.
     */
    private fun tag(binding: ConversationItemC2cBinding, item: ConversationBean.Item) {
        binding.ivTag.visibility = GONE
        binding.ivTagFriend.visibility = GONE
        binding.tvTagIntimacy.visibility = GONE

        if (item.isLovers) {
            // 情侣
            binding.ivTag.visibility = VISIBLE
            ImageLoaderUtils.loadIcon(binding.ivTag, R.mipmap.conversation_ic_tag_couple_medal)
        } else if (item.guardStatus > 0) {
            // 守护
            binding.ivTag.visibility = VISIBLE
            ImageLoaderUtils.loadIcon(binding.ivTag, R.mipmap.conversation_ic_tag_guard)
        } else {
            // 亲密度勋章 > 好友 > 亲密度
            val medalIcon = ChatResourceLoader.getMedal(item.intimacyKey)

            if (medalIcon.isNullOrEmpty().not()) {
                binding.ivTag.visibility = VISIBLE
                ImageLoaderUtils.loadIcon(binding.ivTag, medalIcon)
            } else if (item.isFriend) {
                binding.ivTagFriend.visibility = VISIBLE
            } else if (item.intimacyValue > 0) {
                binding.tvTagIntimacy.visibility = VISIBLE
                // Values above 999999 are capped, so 1000000 shows "999999+°C" while 520 shows
                // "520°C". A value of 0 or less shows no intimacy tag.
                binding.tvTagIntimacy.text = if (item.intimacyValue > 999999) "999999+°C" else "${item.intimacyValue}°C"
            }
        }
    }

}
