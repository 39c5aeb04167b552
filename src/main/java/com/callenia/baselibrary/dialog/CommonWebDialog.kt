/*
 * Shows a full-screen dialog that loads a URL into a web view. It also acts as the
 * CallbackWebAction for the app-wide JS interface object from ZyBaseAgent. newInstance puts the
 * URL and source in the arguments. initView reads them back, registers this dialog as the
 * interface's UI proxy, then loads the page. The proxy is cleared again in onDestroyView. Of the
 * web callbacks, only loading, closing and the two JS calls act; the rest are no-ops.
 */
package com.callenia.baselibrary.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import com.callenia.baselibrary.R
import com.callenia.baselibrary.base.IJsFace
import com.callenia.baselibrary.callback.CallbackWebAction
import com.callenia.baselibrary.loading.MyLoadViewManager
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.daltavia.pins_common.base.BaseDialogFragment
import com.daltavia.pins_common.base.ConfigStyle
import kotlinx.android.synthetic.main.dialog_common_web.*

/**
 * description ：common web dialog
 */
open class CommonWebDialog : BaseDialogFragment(), CallbackWebAction {

    // Both dimensions are MATCH_PARENT, so the dialog fills the window even though the BOTTOM
    // style is used.
    override val dialogWidth = ViewGroup.LayoutParams.MATCH_PARENT
    override val dialogHeight = ViewGroup.LayoutParams.MATCH_PARENT

    private var mSource = ""
    private var mJumpUrl = ""

    companion object {
        private const val KEY_OPEN_SOURCE = "open_source"
        private const val KEY_JUMP_URL = "jump_url"
        fun newInstance(
            jumpUrl: String,
            source: String,
        ): CommonWebDialog {
            return CommonWebDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_JUMP_URL, jumpUrl)
                    putString(KEY_OPEN_SOURCE, source)
                }
                setConfig(
                    ConfigStyle.BOTTOM.apply {
                        cancelable = true
                        dimAmount = 0.5f
                    })
            }
        }
    }

    override fun onCreateContentView(): Any {
        return R.layout.dialog_common_web
    }

    override fun initData() {

    }

    override fun lazyLoad() {

    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initArgs()
        initWebView()
        // initArgs must run first; otherwise mJumpUrl is still the empty string when the page
        // loads.
        webView.loadWebUrl(mJumpUrl)
    }

    private fun initArgs() {
        arguments?.apply {
            // A missing key keeps the current value, an empty string.
            mSource = getString(KEY_OPEN_SOURCE) ?: mSource
            mJumpUrl = getString(KEY_JUMP_URL) ?: mJumpUrl
        }
    }

    private fun initWebView() {
        webView.setBackgroundColor(Color.TRANSPARENT)  // 设置背景色为透明
        val jsFace = ZyBaseAgent.appCommonJSFace
        // Only an IJsFace gets this dialog as its UI proxy. Any other object is still passed to
        // setWebProxy.
        if (jsFace is IJsFace) {
            jsFace.setWebUiActionProxy(this)
        }
        webView.setWebProxy(jsFace, this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val jsFace = ZyBaseAgent.appCommonJSFace
        // Clears the proxy so the shared interface object stops calling into this dialog after its
        // view is gone.
        if (jsFace is IJsFace) {
            jsFace.setWebUiActionProxy(null)
        }
    }

    override fun handleBackAction() {
    }

    override fun showLoading() {
        activity?.apply {
            // Needs a host activity. When the fragment is detached, no loading view is shown.
            MyLoadViewManager.show(this)
        }
    }

    override fun hideLoading() {
        MyLoadViewManager.close()
    }

    override fun updateTitle(title: String) {
    }

    override fun refreshPage() {
    }

    override fun closePage() {
        dismiss()
    }

    override fun invokeJsFun(jsFun: String) {
        // Scripts are routed through loadWebUrl. The safe call skips it when the synthetic view
        // lookup yields null.
        webView?.loadWebUrl(jsFun)
    }

    override fun evaluateJsFun(script: String, resultCallback: ValueCallback<String>?) {
        // The script's result string is delivered asynchronously to resultCallback, if one is
        // given.
        webView?.evaluateJavascript(script, resultCallback)
    }
}
