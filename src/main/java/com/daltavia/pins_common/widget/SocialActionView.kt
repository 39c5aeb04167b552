/*
 * A ConstraintLayout that inflates its children through a view binding and switches one action
 * button between an accost state and a private-chat state. setAccost picks the label, text color,
 * background and icon. showSvgaAnimation and stopSvgaAnimation swap visibility between the SVGA
 * view and the static icon. setAccost(false) also stops any running animation.
 */
package com.daltavia.pins_common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.pins_common.ui1.R
import com.daltavia.pins_common.ui1.databinding.CommonSocialActionViewBinding
import com.daltavia.pins_common.widget.interf.ISocialActionView

import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmOverloads

class SocialActionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), ISocialActionView {
    /**
     * Inflated without thread locking on first access. The init block below reads it, so inflation
     * and attaching the children to this layout happen during construction.
     */
    private val binding: CommonSocialActionViewBinding by lazy(LazyThreadSafetyMode.NONE) {
        CommonSocialActionViewBinding.inflate(LayoutInflater.from(context), this)
    }

    init {
        binding.svgaView.visibility = View.INVISIBLE
    }

    /**
     * show accost or private chat
     *
     */
    override fun setAccost(accost: Boolean, sex: Int) {
        // With accost true, sex 0 picks the first label and any other sex value picks the second.
        // With accost false, the animation is stopped first and the private-chat label is used.
        val tvContentText = if (accost) {
            if (sex == 0) "拍一拍" else "搭讪"
        } else {
            stopSvgaAnimation()
            "私聊"
        }
        binding.tvOperationTitle.setTextColor(ArmsUtils.getColor(if (accost) R.color.common_color_FFFC4646 else R.color.common_color_FFA835F7))
        binding.tvOperationTitle.setBackgroundResource(if (accost) R.drawable.common_shape_accost_bg else R.drawable.common_shape_accost_success_bg)
        binding.tvOperationTitle.setText(tvContentText)
        binding.ivOperationIcon.setImageResource(if (accost) R.mipmap.common_hello_ic else R.mipmap.common_chat_ic)
    }

    val tvOperationTitle: TextView
        get() = binding.tvOperationTitle

    override fun showSvgaAnimation() {
        binding.svgaView.visibility = View.VISIBLE
        binding.ivOperationIcon.visibility = View.INVISIBLE
        binding.svgaView.startAnimation()
    }

    /**
     * This is also the path setAccost(false) takes, so the static icon becomes visible again and
     * the SVGA view is hidden but keeps its space.
     */
    override fun stopSvgaAnimation() {
        binding.svgaView.visibility = View.INVISIBLE
        binding.ivOperationIcon.visibility = View.VISIBLE
        binding.svgaView.stopAnimation()
    }
}
