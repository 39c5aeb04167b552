/*
 * Fills in the shared empty-state and error-state layouts by finding fixed child ids inside a view
 * the caller has already inflated, then setting icon, text, colour and retry behaviour on them.
 * The error path may first move a horizontal guideline. It then either shows fixed texts for code
 * 1004 or builds the tips from the code range through getEmptyTipsText. Both public methods keep
 * no state and wrap their work in a catch-all, so a view without the expected ids is left
 * unchanged or only partly filled instead of throwing.
 */
package com.daltavia.pins_common.helper

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.pins_common.R

object CommonPageStatusViewHelper {
    fun setCommonEmptyViewDetails(
        errorView: View,
        @DrawableRes iconRes: Int = R.mipmap.common_empty_home_ic,
        emptyTipsText: String = "暂无更多数据~",
        @ColorInt
        emptyTextColor: Int = ArmsUtils.getColor(R.color.theme_text_content_color)
    ){
        try {
            val emptyIcon = errorView.findViewById<ImageView>(R.id.ivEmptyIcon)
            val emptyTips = errorView.findViewById<TextView>(R.id.tvEmptyTips)
            emptyIcon.setImageResource(iconRes)
            emptyTips.text = emptyTipsText
            emptyTips.setTextColor(emptyTextColor)
        }catch (_:Exception){}


    }

    fun setCommonErrorViewDetails(
        errorView: View,
        errorCode: Int,
        errorMsg: String,
        retryBtnText: String = "点击重试",
        @DrawableRes errorIcon: Int = R.mipmap.common_empty_home_ic,
        errorTipsText: String = "服务器开小差了~",
        @ColorInt
        errorTipsColor: Int = ArmsUtils.getColor(R.color.theme_text_content_color),
        guidePercent:Float = 0.5f,
        retryAction:((Int)->Unit)? = null
    ){
        try {
            val horGuideline = errorView.findViewById<Guideline>(R.id.horGuideline)
            val ivErrorIcon = errorView.findViewById<ImageView>(R.id.ivErrorIcon)
            val tvErrorTips = errorView.findViewById<TextView>(R.id.tvErrorTips)
            val tvErrorRetry = errorView.findViewById<TextView>(R.id.tvErrorRetry)
            // A value of 0.5 keeps the guideline position from the layout, so only other values
            // rewrite its ConstraintLayout params. If the guideline's params are not
            // ConstraintLayout params, the cast throws and the catch skips all remaining setup.
            if (guidePercent!=0.5f){
                val params = horGuideline.layoutParams as (ConstraintLayout.LayoutParams)
                params.guidePercent = guidePercent
                horGuideline.layoutParams = params
            }
            tvErrorTips.setTextColor(errorTipsColor)
            // Code 1004 ignores errorIcon, errorMsg, errorTipsText and retryBtnText, and shows the
            // fixed icon, tips and retry text instead.
            if (errorCode==1004){
                ivErrorIcon.setImageResource(R.mipmap.common_empty_home_ic)
                tvErrorTips.text = "网络连接不可用，请检查网络设置!"
                tvErrorRetry.text = "点击重试"
            }else{
                ivErrorIcon.setImageResource(errorIcon)
                tvErrorTips.text = getEmptyTipsText(errorCode, errorMsg, errorTipsText)
                tvErrorRetry.text = retryBtnText
            }
            // The listener passes back the same errorCode the view was built with, so the caller
            // can decide how to retry by code; with no retryAction a click does nothing.
            tvErrorRetry.setOnClickListener {
                retryAction?.invoke(errorCode)
            }
        }catch (_:Exception){}

    }

    // Appends the error code to the tips; for codes below 100 the default tips are replaced by the error text
    private fun getEmptyTipsText(code: Int, errorText: String, errorTips: String): String {
        var resultTips = errorTips

        // With the default tips, code 50 and errorMsg "timeout" give "timeout \ncode = 50", and
        // code 500 gives the default tips plus " \ncode = 500". Code 1001 leaves the tips
        // unchanged, and custom tips with a code below 100 are kept as they are.
        if (isHttpCode(code)) {
            if ("服务器开小差了~" == resultTips) {
                resultTips = "$errorText \ncode = $code"
            }
        } else if (isBusinessCode(code)) {
            resultTips += " \ncode = $code"
        }

        return resultTips
    }

    private fun isHttpCode(code: Int): Boolean {
        return code < 100
    }

    private fun isBusinessCode(code: Int): Boolean {
        return code in 100..1000
    }
}
