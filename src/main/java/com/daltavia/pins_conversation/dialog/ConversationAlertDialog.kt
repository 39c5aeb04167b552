/*
 * Shows a centered confirm-or-cancel dialog with a title, optional content and two buttons.
 * newInstance and the chained setters only store values in fields, and initView copies them onto
 * the inflated binding once, so values set after the view exists are not shown.
 */
package com.daltavia.pins_conversation.dialog

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ScreenUtils
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.frame.utils.ktx.click
import com.daltavia.pins_common.base.BaseDialogFragment
import com.daltavia.pins_common.base.ConfigStyle
import com.daltavia.pins_conversation.databinding.ConversationDialogAlertBinding

/**
 * 代替系统的AlertDialog使用
 */
class ConversationAlertDialog : BaseDialogFragment() {

    private lateinit var binding: ConversationDialogAlertBinding
    /**
     * On API 30+ the width comes from the current window metrics. If the WindowManager service or
     * its metrics are unavailable, screenWidth falls back to 0, which makes the dialog 0 wide.
     */
    private val screenWidth = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        ContextCompat.getSystemService(ArmsUtils.getContext(), WindowManager::class.java)?.let {
            it.currentWindowMetrics?.bounds?.width() ?: 0
        } ?: 0
    } else {
        ScreenUtils.getScreenWidth()
    }

    /**
     * Computed once when the fragment is constructed; for example, a screen 1080 wide gives (1080
     * * 0.8).toInt() = 864.
     */
    override val dialogWidth = (screenWidth * 0.8).toInt()

    override fun onCreateContentView(): ConstraintLayout {
        binding = ConversationDialogAlertBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.tvTitle.text = title
        // Null or empty content hides the content line, which leaves only the title and the
        // buttons.
        binding.tvContent.isVisible = !content.isNullOrEmpty()
        binding.tvContent.text = content
        binding.tvCancel.click {
            // A callback returns Unit, which is non-null, so the elvis branch runs only when no
            // callback is set. When one is set, the dialog stays open unless the callback
            // dismisses it.
            onCancelClick?.invoke(this) ?: dismiss()
        }
        binding.tvConfirm.click {
            // Unlike cancel, confirm always reaches the dismiss on the next line, whether or not a
            // callback ran.
            onConfirmClick?.invoke(this) ?: dismiss()
            dismiss()
        }
    }

    override fun initData() {
    }

    override fun lazyLoad() {
    }

    fun setTitle(title:String?):ConversationAlertDialog{
        this.title = title
        return this
    }

    fun setContent(content:String?):ConversationAlertDialog{
        this.content = content
        return this
    }

    fun setOnClickListener(
        onCancelClick:((dialog: BaseDialogFragment) -> Unit)? = null,
        onConfirmClick:((dialog: BaseDialogFragment) -> Unit)? = null
    ):ConversationAlertDialog{
        this.onCancelClick = onCancelClick
        this.onConfirmClick = onConfirmClick
        return this
    }

    companion object{

        fun newInstance() = ConversationAlertDialog().apply {
            setConfig(ConfigStyle.CENTER)
        }
    }

    /**
     * These values are held only in memory, not in arguments, so a fragment recreated by the
     * system starts with these null defaults.
     */
    private var title:String? = null
    private var content:String? = null

    private var onCancelClick:((dialog: BaseDialogFragment) -> Unit)? = null
    private var onConfirmClick:((dialog: BaseDialogFragment) -> Unit)? = null
}
