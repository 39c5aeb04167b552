/*
 * Header row for official account messages: the name and avatar are set at construction, then
 * updateInfo fills the preview text, time and unread badge from an OfficialInfoBean. A null bean
 * hides the whole row. The badge has two modes chosen by officialSwitch: CLOSE gives a plain 8dp
 * red dot with no text, and any other value gives a 21dp white-stroked badge holding the count.
 */
package com.daltavia.pins_conversation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.pins_common.valueclass.OfficialSwitchValue
import com.daltavia.pins_conversation.R
import com.daltavia.pins_conversation.bean.OfficialInfoBean
import com.daltavia.pins_conversation.databinding.ConversationItemHeaderOfficialBinding

class OfficialHeaderView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, set, defStyleAttr) {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ConversationItemHeaderOfficialBinding.inflate(LayoutInflater.from(context), this)
    }

    private val dp8 = ArmsUtils.dp2px(8)
    private val dp21 = ArmsUtils.dp2px(21)

    init {
        setName("官方号消息")
        setAvatar(R.mipmap.system_icon)
    }

    fun updateInfo(bean: OfficialInfoBean?) {
        // A null bean leaves the previous texts in place, only hidden.
        visibility = if (bean == null) View.GONE else View.VISIBLE
        if (bean == null) return
        val systemMsgItem = bean.systemMessage
        // systemMessage wins over systemSecretary, but content and time fall back separately, so a
        // message without a time borrows the secretary's time.
        val msg = systemMsgItem?.body?.content ?: bean.systemSecretary?.body?.content
        val msgTime =
            systemMsgItem?.body?.time ?: bean.systemSecretary?.body?.time
        binding.apply {
            tvContent.text = msg
            tvTime.text = msgTime
            // A zero or negative count hides the badge in both modes.
            tvUnreadCount.visibility = if (bean.unreadCount <= 0) View.GONE else View.VISIBLE
            val officialSwitch = bean.officialSwitch
            val unreadViewSize = if (officialSwitch == OfficialSwitchValue.CLOSE) {
                dp8
            } else {
                dp21
            }
            tvUnreadCount.apply {
                // Reassigning layoutParams, rather than only mutating it, makes the view request a
                // new layout with the new size.
                layoutParams = layoutParams.apply {
                    width = unreadViewSize
                    height = unreadViewSize
                }
            }
            tvUnreadCount.text = if (officialSwitch == OfficialSwitchValue.CLOSE) {
                ""
            } else {
                // Counts are capped: 150 shows "99+", 42 shows "42".
                if (bean.unreadCount > 99) {
                    "${99}+"
                } else {
                    bean.unreadCount.toString()
                }
            }
            tvUnreadCount.setBackgroundResource(if (officialSwitch == OfficialSwitchValue.CLOSE) R.drawable.theme_shape_red_dot else R.drawable.theme_shape_red_dot_stroke_white)
        }
    }

    fun setName(name: String) {
        binding.tvName.text = name
    }

    fun setAvatar(resId: Int) {
        binding.ivAvatar.setImageResource(resId)
    }
}
