/*
 * A fixed 66dp header row that greets the user with the app name, shows today's date as month/day,
 * and opens the official assistant screen when tapped. All setup happens once in init, so nothing
 * here refreshes the date if the view outlives the day.
 */
package com.daltavia.pins_conversation.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.therouter.TheRouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.TimeUtils
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.frame.utils.ktx.click
import com.daltavia.pins_common.router.service.IAppService
import com.daltavia.pins_conversation.databinding.ConversationItemHeaderOfficialAssistantBinding

@SuppressLint("SetTextI18n")
class OfficialAssistantHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as parent attaches the layout directly under the view; it is touched
     * only from init, on the constructing thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ConversationItemHeaderOfficialAssistantBinding.inflate(LayoutInflater.from(context), this)
    }
    private val appModuleRouter by lazy(LazyThreadSafetyMode.NONE) {
        TheRouter.get(IAppService::class.java)
    }

    init {
        // Assigned before the view is added, so a parent's own params replace it.
        layoutParams =
            ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ArmsUtils.dp2px(66))
        binding.apply {
            tvContent.text = "欢迎来到" + AppUtils.getAppName()
            // Date formatting may throw; fall back to an empty time
            tvTime.text = try {
                TimeUtils.getSafeDateFormat("MM/dd").format(System.currentTimeMillis()) ?: ""
            } catch (e: Exception) {
                ""
            }
            root.click {
                // If the router service cannot be resolved, the tap silently does nothing.
                appModuleRouter?.startOfficialAssistantActivity(context, "会话列表")
            }
        }
    }
}
