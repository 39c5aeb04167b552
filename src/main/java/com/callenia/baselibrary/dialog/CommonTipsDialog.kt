/*
 * Shows a centered confirm-style dialog whose title, content, close icon and two buttons are each
 * shown or hidden according to a CommonTipsDialogConfig. newInstance stores the config and a
 * result callback on the instance, and applies the cancel and dim settings to the base dialog
 * before it is shown. When the view is created, initStyle binds the config to the views and
 * iniClick wires the buttons. If the config has a jump map, the content gets one clickable,
 * colored phrase. Cancel, the close icon and confirm all report a Boolean through the callback and
 * then dismiss.
 */
package com.callenia.baselibrary.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.callenia.baselibrary.R
import com.callenia.baselibrary.bean.JumpInfo
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.RichTextUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.daltavia.pins_common.base.BaseDialogFragment
import com.daltavia.pins_common.base.ConfigStyle
import kotlinx.android.synthetic.main.dialog_common_tips.*

/**
 * description ：common tips dialog
 */
class CommonTipsDialog : BaseDialogFragment() {

    // Replaced only by newInstance. A dialog built without it falls back to the config's default
    // values.
    private var mStyleConfig = CommonTipsDialogConfig()
    // Receives true for confirm and false for cancel or the close icon. Only the three click paths
    // in iniClick invoke it.
    private var mDialogDismissCallback: ((Boolean) -> Unit)? = null

    companion object {
        private const val KEY_OPEN_SOURCE = "open_source"
        fun newInstance(
            config: CommonTipsDialogConfig,
            source: String = "",
            function: ((confirm: Boolean) -> Unit)? = null
        ): CommonTipsDialog {
            return CommonTipsDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_OPEN_SOURCE, source)
                }
                this.mStyleConfig = config
                this.mDialogDismissCallback = function
                setConfig(
                    ConfigStyle.CENTER.apply {
                        cancelable = config.cancelable
                        canceledOnTouchOutside = config.canceledOnTouchOutside
                        dimAmount = 0.5f
                    })
            }
        }
    }

    override fun onCreateContentView(): Any {
        return R.layout.dialog_common_tips
    }


    override fun initData() {

    }

    override fun lazyLoad() {

    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initStyle()
        iniClick()
    }

    private fun initStyle() {

        // Title is non-nullable, so an empty check is enough. Content and the left button text are
        // nullable and use isNullOrEmpty.
        if (mStyleConfig.title.isEmpty()) {
            tvTitle.visibility = View.GONE
        } else {
            tvTitle.text = mStyleConfig.title
            tvTitle.visibility = View.VISIBLE
        }

        if (mStyleConfig.content.isNullOrEmpty()) {
            tvContent.visibility = View.GONE
        } else {
            val contentJumpMap = mStyleConfig.contentJumpMap
            // With no jump map the content is set as-is, so any spans already in a CharSequence
            // are kept.
            if (contentJumpMap.isNullOrEmpty()) {
                tvContent.text = mStyleConfig.content
            } else {
                mStyleConfig.contentJumpMap?.apply {
                    handleHighlightDesc((mStyleConfig.content ?: "").toString(), this)
                }
            }
            tvContent.visibility = View.VISIBLE
        }

        if (mStyleConfig.showCloseIcon) {
            // A non-positive id leaves whatever image the layout already declares.
            if (mStyleConfig.closeIconResId > 0)
                ivClose.setImageResource(mStyleConfig.closeIconResId)
            ivClose.visibility = View.VISIBLE
        } else {
            ivClose.visibility = View.GONE
        }

        if (mStyleConfig.leftBtnText.isNullOrEmpty()) {
            tvCancel.visibility = View.GONE
        } else {
            tvCancel.text = mStyleConfig.leftBtnText
            tvCancel.visibility = View.VISIBLE
        }

        if (mStyleConfig.rightBtnText.isEmpty()) {
            tvConfirm.visibility = View.GONE
        } else {
            tvConfirm.text = mStyleConfig.rightBtnText
            tvConfirm.visibility = View.VISIBLE
        }
    }

    private fun iniClick() {
        tvCancel.setOnClickListener {
            closeTipDialog(false)
        }
        ivClose.setOnClickListener {
            closeTipDialog(false)
        }
        tvConfirm.setOnClickListener {
            closeTipDialog(true)
        }
    }

    private fun closeTipDialog(confirm: Boolean) {
        // The callback runs before dismiss, while the dialog is still attached.
        mDialogDismissCallback?.invoke(confirm)
        dismiss()
    }

    // Only the first key of the map is made clickable. For content "Read the terms" and key
    // "terms", the span covers 9 to 14. If the key is absent, indexOf gives -1 and setSpan throws.
    // The catch then shows the plain text without any link.
    private fun handleHighlightDesc(content: String, actionMap: Map<String, JumpInfo>) {
        try {
            val key = actionMap.keys.first()
            val info = actionMap[key]
            val builder = SpannableString(content).apply {
                val start = content.indexOf(key)
                setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // The jump logic runs only when AppUtils.updateViewTime(1000) returns
                            // true. The tracking call below runs on every click.
                            if (AppUtils.updateViewTime(1000)) {
                                RichTextUtil.doClickLogic(info, 0, "提示弹窗")
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            // Overriding without calling super means only the color is set, so the
                            // link is not underlined. It is white when info or its color is null.
                            ds.color = Color.parseColor(info?.color ?: "#FFFFFF")
                        }
                    },
                    start,
                    start + key.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Removes the pressed-state background that LinkMovementMethod would otherwise paint
            // behind the span.
            tvContent.highlightColor = Color.TRANSPARENT
            // Without this movement method the ClickableSpan never receives taps.
            tvContent.movementMethod = LinkMovementMethod.getInstance()
            tvContent.text = builder
        } catch (t: Throwable) {
            tvContent.text = content
        }
    }
}
