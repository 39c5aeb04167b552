/*
 * A banner that asks the user to turn on system notifications. It sets its own layout params,
 * background and padding in init. The open button routes to a settings screen through an
 * IAppService looked up in TheRouter. The close button removes the banner from its parent and sets
 * MessageKV.systemNotifyTips.
 */
package com.daltavia.module_message.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.therouter.TheRouter
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.frame.utils.ktx.click
import com.daltavia.module_message.R
import com.daltavia.module_message.databinding.MessageViewOpenSystemNotifyBinding
import com.daltavia.module_message.kv.MessageKV
import com.daltavia.pins_common.router.service.IAppService

class OpenSystemNotifyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
    }

    /**
     * Lazy, but first touched in init when the click handlers are attached, so it inflates during
     * construction.
     */
    private val binding by lazy {
        MessageViewOpenSystemNotifyBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Resolved on first tap, not at construction, and left nullable because the lookup may find no
     * service.
     */
    private val appModuleRouter: IAppService? by lazy(LazyThreadSafetyMode.NONE) {
        TheRouter.get(IAppService::class.java)
    }

    /**
     * Worked out once per instance and reused for the right, top and bottom padding.
     */
    private val dp10 = ArmsUtils.dp2px(10)

    init {
        // 宽度铺满父容器，高度自适应
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
        )

        // 设置背景
        val backgroundResId = R.mipmap.message_ic_push_point_bg
        var drawable: Drawable? = null
        if (backgroundResId != 0) {
            try {
                // Loads the drawable through ArmsUtils' context instead of this view's context. If
                // the lookup throws, drawable stays null.
                drawable = ContextCompat.getDrawable(ArmsUtils.getContext(), backgroundResId)
            } catch (e: Resources.NotFoundException) {
            }
        }
        // A null drawable leaves the view with no background.
        background = drawable

        // 设置内边距
        setPadding(ArmsUtils.dp2px(30), dp10, dp10, dp10)

        binding.tvNotifyOpen.click {
            // Does nothing when no IAppService is registered with TheRouter.
            appModuleRouter?.startSystemNotifySettingActivity(context)
        }

        binding.ivNotifyClose.click {
            (parent as? ViewGroup)?.removeView(this@OpenSystemNotifyView)
            MessageKV.systemNotifyTips = true
        }

    }

}
