/*
 * Shows a dialog saying an account is unavailable and finishes the host activity when its button
 * is tapped. newInstance packs the target uid, fallback tips and source into arguments. initView
 * reads them, wires the button and asks the server for a rule-break reason. A successful reply
 * with a non-empty title fills the title and description; any other reply or an error shows the
 * fallback tips with the description hidden.
 */
package com.callenia.baselibrary.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.callenia.baselibrary.R
import com.callenia.baselibrary.bean.JumpInfo
import com.callenia.baselibrary.bean.UserReq
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.RichTextUtil
import com.callenia.baselibrary.utils.http.RetrofitHelper
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import com.daltavia.pins_common.base.BaseDialogFragment
import com.daltavia.pins_common.base.ConfigStyle

class CommonAccountUnavailableDialog : BaseDialogFragment() {

    companion object {
        private const val KEY_TARGET_UID = "Target_Uid"
        private const val KEY_TIPS_MSG = "Tips_Msg"
        private const val KEY_OPEN_SOURCE = "open_source"

        fun newInstance(
            targetUid: String,
            tips: String,
            source: String
        ): CommonAccountUnavailableDialog {
            return CommonAccountUnavailableDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_TARGET_UID, targetUid)
                    putString(KEY_TIPS_MSG, tips)
                    putString(KEY_OPEN_SOURCE, source)
                }
                setConfig(ConfigStyle.CENTER.apply {
                    isCancelable = false
                    isCanceledOnTouchOutside = false
                    dimAmount = 0.5f
                })
            }
        }
    }

    private var mSource = ""
    private var mTargetUid = ""
    private var mDefTips = ""
    private var mCancelRequest: (() -> Unit)? = null

    override fun onCreateContentView(): Any = R.layout.dialog_account_unavailable

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initArgs()
        initClick()
        requestBreakRuleInfo(mTargetUid)
    }

    private fun initClick() {
        view!!.findViewById<TextView>(R.id.tvForbidButton).setOnClickListener {
            dismiss()
            activity?.finish()
        }
    }

    private fun initArgs() {
        arguments?.let { bundle ->
            mSource = bundle.getString(KEY_OPEN_SOURCE) ?: mSource
            mTargetUid = bundle.getString(KEY_TARGET_UID) ?: mTargetUid
            mDefTips = bundle.getString(KEY_TIPS_MSG) ?: mDefTips
        }
    }

    @SuppressLint("CheckResult")
    private fun requestBreakRuleInfo(targetUid: String?) {
        val disposable = RetrofitHelper.service().getBreakRuleInfo(
            UserReq(
                AppUtils.getUserId(),
                AppUtils.toLong(targetUid)
            )
        )
            .compose(SchedulerUtils.ioToMain())
            .retryWhen(RetryWithDelay())
            .subscribe({ result ->
                if (result.code == 0) {
                    val data = result.data
                    val title = data.a.orEmpty()
                    // orEmpty already turns null into "", so this check only catches an empty
                    // title.
                    if (title.isNullOrEmpty()) {
                        showDefTitle()
                    } else {
                        // Field b becomes the description and c the action map whose first key is
                        // made clickable.
                        setReason(title, data.b, data.c)
                    }
                } else {
                    showDefTitle()
                }
            }, {
                showDefTitle()
            })
        // The dispose lambda is kept so onDestroyView can cancel a reply that would otherwise
        // arrive after the view is gone and fail on view!!.
        mCancelRequest = { disposable.dispose() }
    }

    override fun onDestroyView() {
        mCancelRequest?.invoke()
        mCancelRequest = null
        super.onDestroyView()
    }


    /**
     * Passing an empty desc hides the description line.
     */
    private fun showDefTitle() {
        setReason(mDefTips, "")
    }


    /**
     * The title is always set; a null or empty desc hides the description, a desc with no actions
     * is plain text, and one with actions gets a link.
     */
    private fun setReason(reason: String, desc: String?, actionMap: Map<String, JumpInfo>? = null) {
        view!!.findViewById<TextView>(R.id.tvForbidTitle).text = reason
        if (desc.isNullOrEmpty()) {
            view!!.findViewById<TextView>(R.id.tvForbidDesc).visibility = View.GONE
        } else {
            if (actionMap.isNullOrEmpty()) {
                view!!.findViewById<TextView>(R.id.tvForbidDesc).text = desc
            } else {
                handleHighlightDesc(desc, actionMap)
            }
            view!!.findViewById<TextView>(R.id.tvForbidDesc).visibility = View.VISIBLE
        }
    }


    /**
     * Only the first map key is linked, and only where it first occurs in content. Example:
     * content "Read rules here" with key "rules" gives indexOf 5 and a span from 5 to 10.
     */
    private fun handleHighlightDesc(content: String, actionMap: Map<String, JumpInfo>) {
        try {
            actionMap.keys.first()?.let { key ->
                val info = actionMap[key]
                val targetStr = key
                val spanableInfo = SpannableString(content)
                // A key absent from content gives -1 here, setSpan then throws, and the catch
                // shows the content without a link.
                val startIndex = content.indexOf(targetStr)
                val endIndex = startIndex + targetStr.length
                spanableInfo.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            if (AppUtils.updateViewTime(1000))
                                RichTextUtil.doClickLogic(info, 0, "账户不可用弹窗")
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            // The link color comes from the JumpInfo, or white when there is none.
                            ds.color = Color.parseColor((info?.color ?: "#FFFFFF"))
                        }
                    },
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The transparent highlight keeps a pressed link from being painted with a
                // selection background; LinkMovementMethod is what lets ClickableSpan receive
                // taps.
                view!!.findViewById<TextView>(R.id.tvForbidDesc).highlightColor =
                    Color.TRANSPARENT
                view!!.findViewById<TextView>(R.id.tvForbidDesc).movementMethod =
                    LinkMovementMethod.getInstance()
                view!!.findViewById<TextView>(R.id.tvForbidDesc).text = spanableInfo
            }
        } catch (e: Throwable) {
            // Any failure above falls back to showing the description as plain text.
            view!!.findViewById<TextView>(R.id.tvForbidDesc).text = content
        }
    }

    override fun initData() {
    }

    override fun lazyLoad() {
    }
}
