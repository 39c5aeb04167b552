/*
 * Shows one social action button that is either a greeting state or a private-chat state, with an
 * SVGA animation that can stand in for the icon. setAccost switches the title text, text colour,
 * title background, icon and icon background together from one flag. showSvgaAnimation and
 * stopSvgaAnimation swap the animation and the icon by visibility, so both keep their space. The
 * binding is created lazily without locking and first touched in init.
 */
package com.daltavia.pins_common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.pins_common.ui1.R
import com.daltavia.pins_common.ui1.databinding.CommonSocialActionNewUserViewBinding
import com.daltavia.pins_common.widget.interf.ISocialActionView

class SocialActionNewUserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ISocialActionView {
    /**
     * The two-argument inflate adds the layout's children directly to this ConstraintLayout.
     */
    private val binding: CommonSocialActionNewUserViewBinding by lazy(LazyThreadSafetyMode.NONE) {
        CommonSocialActionNewUserViewBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Reading binding here inflates the layout during construction.
     */
    init {
        // 默认隐藏svga动画，保留其占位
        binding.svgaView.visibility = View.INVISIBLE
    }

    /**
     * Callers can restyle the title directly, but the next setAccost overwrites its text, colour
     * and background.
     */
    fun getTvOperationTitle() = binding.tvOperationTitle

    /**
     * 设置打招呼样式
     * @param accost Boolean
     * @param sex Int
     */
    override fun setAccost(accost: Boolean, sex: Int) {
        // A greeting with sex 0 gives "拍一拍", any other sex gives "搭讪", and no greeting gives "私聊".
        val title = when {
            accost -> when (sex) {
                0 -> "拍一拍"
                else -> "搭讪"
            }

            else -> {
                // Only the chat state stops the animation and shows the icon again; the greeting
                // state leaves the animation as it was.
                stopSvgaAnimation()
                "私聊"
            }
        }
        // 设置文案颜色
        binding.tvOperationTitle.setTextColor(
            ArmsUtils.getColor(
                when {
                    accost -> R.color.common_color_FFFC4646
                    else -> R.color.common_color_FFA835F7
                }
            )
        )
        // 设置背景
        binding.tvOperationTitle.setBackgroundResource(
            when {
                accost -> R.drawable.common_shape_accost_new_user_bg
                else -> R.drawable.common_shape_accost_new_user_success_bg
            }
        )
        binding.tvOperationTitle.text = title
        binding.ivOperationIcon.setImageResource(
            when {
                accost -> R.mipmap.common_hello_ic
                else -> R.mipmap.common_chat_ic
            }
        )
        binding.vOperationIconBg.setBackgroundResource(
            when {
                accost -> R.drawable.common_shape_accost_new_user_hello_bg
                else -> R.drawable.common_shape_accost_new_user_chat_bg
            }
        )
    }

    override fun showSvgaAnimation() {
        binding.svgaView.visibility = View.VISIBLE
        // The icon is made INVISIBLE, not GONE, so the animation takes its place without shifting
        // the layout.
        binding.ivOperationIcon.visibility = View.INVISIBLE
        binding.svgaView.startAnimation()
    }

    override fun stopSvgaAnimation() {
        binding.svgaView.visibility = View.INVISIBLE
        binding.ivOperationIcon.visibility = View.VISIBLE
        binding.svgaView.stopAnimation()
    }
}
