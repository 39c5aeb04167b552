/*
 * Reacts to a family sign result: on code 0 it runs the page's familyBoxSignSuccess script in the
 * dialog's web view, if there is one, and posts a sign-success event; other codes do nothing.
 */
package zyxd.fish.live.web

import android.webkit.WebView

import com.callenia.baselibrary.extras.OtherWise
import com.callenia.baselibrary.extras.Success
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.daltavia.frame.utils.EventBusUtils
import com.daltavia.pins_common.event.FamilyEvent

import zyxd.fish.live.callback.CallBackAny

class FamilySignCallback(private val jsFace: HtmlTaskDialogWeb.JsFace) : CallBackAny {

    override fun onBack(code: Int, msg: String?, any: Any?) {
        // Only code 0 counts as success, and msg and any are ignored.
        if (code == 0) {
            val webView: WebView? = jsFace.getWebView()
            webView?.let {
                JSHookAop.loadUrl(it, "javascript:familyBoxSignSuccess()")
                it.loadUrl("javascript:familyBoxSignSuccess()")
            }
            EventBusUtils.postEvent(FamilyEvent.SignSuccess())
            Success(Unit)
        } else {
            OtherWise
        }
    }
}
