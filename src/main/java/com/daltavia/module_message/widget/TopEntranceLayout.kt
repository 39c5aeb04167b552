/*
 * A row of entry icons: accost helper, who-has-seen-me, call history and online service. Init
 * hides the accost group, the seen-me unread marker and the call-history tag, so callers must call
 * the update methods with true to show them. Click setters bind a caller's lambda to each icon,
 * and the binding is public so callers can reach views directly.
 */
package com.daltavia.module_message.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.frame.utils.ktx.click
import com.daltavia.module_message.ui1.databinding.MessageLayoutTopEntranceBinding

class TopEntranceLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = MessageLayoutTopEntranceBinding.inflate(LayoutInflater.from(context), this)

    init {
        // 宽度铺满父容器，高度自适应
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
        )

        // 设置内边距
        setPadding(paddingLeft, paddingTop, paddingRight, ArmsUtils.dp2px(5))

        // All three optional parts start hidden, whatever the layout XML declares.
        updateAccostHelper(false)
        updateSeenMeUnreadCount(false)
        updateCallHistoryTag(false)
    }

    fun updateAccostHelper(show: Boolean) {
        // space1 is toggled together with the icon and label, so the gap collapses when the accost
        // entry is hidden.
        binding.space1.visibility = if (show) View.VISIBLE else View.GONE
        binding.ivAccost.visibility = if (show) View.VISIBLE else View.GONE
        binding.tvAccost.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun updateSeenMeUnreadCount(show: Boolean) {
        // Only toggles the marker; no count value is set here.
        binding.vSeenMeUnreadCount.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun updateCallHistoryTag(show: Boolean) {
        binding.tvCallHistoryTag.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Only ivAccost gets the handler, and tvAccost is left without one here.
     */
    fun setOnAccostClick(onClick: () -> Unit) {
        binding.ivAccost.click { onClick() }
    }

    fun setOnSeenMeClick(onClick: () -> Unit) {
        binding.ivSeenMe.click { onClick() }
    }

    fun setOnCallHistoryClick(onClick: () -> Unit) {
        binding.ivCallHistory.click { onClick() }
    }

    /**
     * The online service icon has no visibility toggle, so it stays as the layout defines it.
     */
    fun setOnOnlineServiceClick(onClick: () -> Unit) {
        binding.ivOnlineService.click { onClick() }
    }


}
