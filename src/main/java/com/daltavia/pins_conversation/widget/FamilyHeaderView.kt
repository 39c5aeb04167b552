/*
 * A 66 dp header holding two inflated layouts: one for a user already in a family and one inviting
 * them to join. Each updateInfo call shows exactly one of them, chosen by notJoinInfo.haveFamily.
 * Taps on the joined layout open the family chat for the stored bean's familyId. The not-joined
 * layout's root, join button and banner items all open the family plaza instead. Every click does
 * nothing unless the context is an Activity and the router is non-null. The joined click also
 * waits until updateInfo has stored a bean.
 */
package com.daltavia.pins_conversation.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.frame.utils.ktx.click
import com.daltavia.pins_common.router.service.IAppService
import com.daltavia.pins_common.utils.ImageLoaderUtils
import com.daltavia.pins_conversation.bean.SwitchImTabBean
import com.daltavia.pins_conversation.bean.UserFamilyInfoBean
import com.daltavia.pins_conversation.databinding.ConversationItemHeaderFamilyBinding
import com.daltavia.pins_conversation.databinding.ConversationItemHeaderFamilyNotJoinBinding
import kotlin.LazyThreadSafetyMode

class FamilyHeaderView constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent true, so this layout becomes a child of this view. Both layouts
     * stay attached, and updateInfo only toggles their visibility.
     */
    private val joinBinding: ConversationItemHeaderFamilyBinding by lazy(LazyThreadSafetyMode.NONE) {
        ConversationItemHeaderFamilyBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }
    private val notJoinBinding: ConversationItemHeaderFamilyNotJoinBinding by lazy(
        LazyThreadSafetyMode.NONE
    ) {
        ConversationItemHeaderFamilyNotJoinBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }
    /**
     * Nullable, and when it is null every click handler returns without doing anything.
     */
    private val appModuleRouter: IAppService? by lazy(LazyThreadSafetyMode.NONE) { createAppModuleRouter() }
    /**
     * The fallback text colour used whenever joinInfo.tipsColor is 0. It is created on first use.
     */
    private val tipsColor: Int by lazy(mode = LazyThreadSafetyMode.NONE) { createTipsColor() }

    /**
     * Holds the bean from the last updateInfo call. It stays null until the first call, and the
     * joined-layout click reads it.
     */
    private var bean: UserFamilyInfoBean? = null

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            ArmsUtils.dp2px(66)
        )
        joinBinding.root.click {
            // Each null branch ends the click silently, so a missing Activity, router or bean
            // produces no feedback.
            when (val activity = context as? Activity) {
                null -> return@click
                else -> when (val service = appModuleRouter) {
                    null -> return@click
                    else -> when (val bean = this.bean) {
                        null -> return@click
                        else -> service.startFamilyChatActivity(
                            activity, bean.familyId ?: "", "会话列表"
                        )
                    }
                }
            }
        }
        notJoinBinding.root.click {
            startFamilyPlazaActivity()
        }
        notJoinBinding.tvJoin.click {
            startFamilyPlazaActivity()
        }
        notJoinBinding.tvBanner.setItemOnClickListener { _, _ ->
            startFamilyPlazaActivity()
        }
    }

    fun updateInfo(bean: UserFamilyInfoBean) {
        this.bean = bean
        // A missing notJoinInfo or haveFamily counts as false, so the not-joined layout is shown.
        val haveFamily = bean.notJoinInfo?.haveFamily ?: false
        joinBinding.root.isVisible = haveFamily
        notJoinBinding.root.isVisible = !haveFamily
        if (haveFamily) {
            updateJoinInfo(bean)
        } else {
            updateNotJoinInfo(bean.notJoinInfo)
        }
    }

    private fun updateJoinInfo(bean: UserFamilyInfoBean?) {
        bean ?: return
        // Without joinInfo the joined layout stays visible but keeps its previous contents.
        val joinInfo = bean.joinInfo ?: return

        bean.cover?.apply {
            ImageLoaderUtils.loadCircleIcon(joinBinding.ivAvatar, this)
        }
        // A null conversation counts as 0 unread, which hides the unread badge.
        val unreadCount =
            joinInfo.conversation.let { conversation ->
                conversation?.unreadCount() ?: 0
            }
        joinBinding.vUnreadCount.isVisible = unreadCount > 0
        joinBinding.tvName.text = bean.name
        joinBinding.ivUnDisturb.isVisible = joinInfo.disturb
        joinBinding.ivSendFail.isVisible = joinInfo.messageSendFail
        joinBinding.tvTipsContent.isVisible = joinInfo.tipsMessage?.isNotEmpty() == true
        joinBinding.tvTipsContent.text = joinInfo.tipsMessage
        // A joinInfo.tipsColor of 0 means no colour was given. For example, 0 falls back to the
        // lazily created tipsColor, while any non-zero value is used as is.
        joinBinding.tvTipsContent.setTextColor(joinInfo.tipsColor.takeIf { color -> color != 0 }
            ?: tipsColor)
        joinBinding.tvContent.text = joinInfo.lastMessage
        joinBinding.tvTime.text = joinInfo.lastMessageTime
        // redPacketIcon and giftIcon are image resource ids, and 0 means there is no icon.
        joinBinding.ivRedPacketIcon.isVisible = joinInfo.redPacketIcon != 0
        joinBinding.ivRedPacketIcon.setImageResource(joinInfo.redPacketIcon)
        joinBinding.ivGiftIcon.isVisible = joinInfo.giftIcon != 0
        joinBinding.ivGiftIcon.setImageResource(joinInfo.giftIcon)
        // The member count only shows when neither icon is displayed
        joinBinding.tvMember.isVisible = joinInfo.redPacketIcon == 0 && joinInfo.giftIcon == 0
        joinBinding.tvMember.text = bean.numbers
    }

    /**
     * A null notJoinInfo leaves the not-joined layout visible with whatever it showed before.
     */
    private fun updateNotJoinInfo(bean: SwitchImTabBean.FamilyBean?) {
        bean ?: return
        bean.cover?.apply {
            ImageLoaderUtils.loadCircleIcon(notJoinBinding.ivAvatar, this)
        }
        notJoinBinding.tvName.text = bean.title
        notJoinBinding.tvFamilyLabel.isVisible = bean.marketingCopy?.isNotEmpty() == true
        notJoinBinding.tvFamilyLabel.text = bean.marketingCopy
        // The banner data is replaced only when the subtitle is non-empty. A null or empty
        // subtitle keeps the earlier banner items.
        bean.subtitle.takeIf { !it.isNullOrEmpty() }?.let {
            notJoinBinding.tvBanner.setDatas(it)
        }
    }

    /**
     * Shared by the root, join button and banner click handlers. It returns silently when the
     * context is not an Activity or the router is null.
     */
    private fun startFamilyPlazaActivity() {
        when (val activity = this.context as? Activity) {
            null -> return
            else -> appModuleRouter?.startFamilyPlazaActivity(activity, "会话列表")
        }
    }
}
