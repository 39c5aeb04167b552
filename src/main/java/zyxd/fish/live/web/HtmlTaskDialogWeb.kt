/*
 * Shows an HTML page inside a CustomDialog, only once the page has loaded or a load timeout has
 * run out, and connects the page to the app through a JavaScript bridge. show() moves to the UI
 * thread and calls startShow, which loads the URL on one reused WebView and arms a 2-second check.
 * The dialog is opened by onPageFinished or, after a second timeout, by the check itself. The
 * inner JsFace is bound to the current dialog and WebView; it receives page calls and turns them
 * into EventBus events, navigation or finishDialog. Native results go back to the page as
 * javascript: URLs.
 */
package zyxd.fish.live.web

import android.graphics.Bitmap
import android.graphics.Color
import android.net.http.SslError
import android.text.TextUtils
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.callenia.baselibrary.bean.MyJsFaceBase
import com.callenia.baselibrary.callback.Callback
import com.callenia.baselibrary.dialog.CustomDialog
import com.callenia.baselibrary.event.EventPriceSetting
import com.callenia.baselibrary.event.FamilyGiftEvent
import com.callenia.baselibrary.eventbus.EventRechargeSend
import com.callenia.baselibrary.extras.isNoEmpty
import com.callenia.baselibrary.manager.WebViewInitHelper
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.SpKey
import com.callenia.baselibrary.utils.SpUtils2
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop

import org.greenrobot.eventbus.EventBus

import zyxd.fish.live.ui.family.FamilyChatActivity
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.HelloPaiPaiPre
import zyxd.fish.live.utils.MFGT

class HtmlTaskDialogWeb {
    private val TAG = "HtmlTaskDialogWeb_"
    /**
     * Zero means no theme was set, so showDialog builds the dialog with the default constructor.
     */
    private var themeId = 0
    private val jsFace: JsFace by lazy { JsFace() }
    private val webViewHelper: WebViewInitHelper by lazy { WebViewInitHelper() }
    /**
     * Built once, on first access, with the activity current at that moment; every later dialog
     * reuses this same view.
     */
    private val webView: WebView by lazy { WebView(ZyBaseAgent.getActivity()) }
    val helloPaiPaiPre: HelloPaiPaiPre by lazy { HelloPaiPaiPre() }
    /**
     * Non-null from showDialog until startShow or the dialog's close callback clears it.
     */
    private var dialog: CustomDialog? = null
    fun getDialog(): CustomDialog? {
        return dialog
    }
    /**
     * When set, onPageFinished also records today's date, and finishDialog invokes it after
     * closing.
     */
    private var closeCallback: Callback? = null

    fun setThemeId(themeId: Int) {
        this.themeId = themeId
    }

    /**
     * Opens the dialog with the WebView as its content, then pushes data into the page.
     */
    private fun showDialog(data: String) {
        val activity = ZyBaseAgent.getActivity()
        // While the current activity is finishing, this re-posts itself every second with no retry
        // limit.
        if (AppUtils.isPageFinish(activity)) { //页面已销毁
            ZyBaseAgent.HANDLER.postDelayed({
                showDialog(data)
            }, 1000)
            return
        }
        if (themeId != 0) {
            dialog = CustomDialog(activity, themeId, "")
        } else {
            dialog = CustomDialog(activity)
        }
        if (dialog != null) {
            jsFace.setDialog(dialog)
            jsFace.setWebView(webView)
            // The WebView must have no parent here; finishDialog detaches it from the previous
            // dialog so it can be added again.
            dialog!!.setContentView(webView)
            dialog!!.cancelable()
            // Closing from the dialog side clears both JsFace's dialog and this class's dialog.
            dialog!!.setCloseCallback {
                jsFace.finishDialog()
                dialog = null
            }
            dialog!!.show()
        }
        if (!TextUtils.isEmpty(data)) {
            // The one-second delay gives the freshly shown page time before dataCallback is
            // invoked.
            ZyBaseAgent.HANDLER.postDelayed({
                if (!TextUtils.isEmpty(data)) {
                    callDataToJs(data)
                }
            }, 1000)
        }
    }

    fun getCloseCallback(): Callback? {
        return closeCallback
    }

    fun setCloseCallback(closeCallback: Callback?) {
        this.closeCallback = closeCallback
    }

    fun initWebView() {
        init()
        webView.setBackgroundColor(Color.TRANSPARENT)
    }

    fun initWebView(loadUrl: String) {
        init()
        webView.setBackgroundColor(Color.TRANSPARENT)
        JSHookAop.loadUrl(webView, loadUrl)
        webView.loadUrl(loadUrl)
    }

    /**
     * Resetting checkCount gives each show call its own timeout allowance.
     */
    fun show(data: String, loadUrl: String) {
        checkCount = 0
        if (AppUtils.isUiThread()) {
            startShow(data, loadUrl)
        } else {
            ZyBaseAgent.HANDLER.post({ startShow(data, loadUrl) })
        }
    }

    /**
     * Counts the load timeouts of the current show call; startShow and the check task read it.
     */
    private var checkCount = 0
    private var isLoadFinish = false
    /**
     * Tears down any previous dialog, reloads the URL and arms a timeout that either retries or
     * forces the dialog open.
     */
    private fun startShow(d: String, url: String) {
        if (dialog != null && dialog!!.isShowing) {
            try {
                dialog!!.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // finishDialog posts its work, so the WebView is detached and the old dialog closed on a
        // later handler turn.
        if (dialog != null) {
            jsFace.finishDialog()
            dialog = null
        }
        // With an empty URL nothing is loaded and no timeout is armed; any old dialog is still
        // closed.
        if (TextUtils.isEmpty(url)) return
        // Cancels a pending timeout from an earlier call, so only one check is queued at a time.
        if (checkLoadTask != null) {
            ZyBaseAgent.HANDLER.removeCallbacks(checkLoadTask!!)
            checkLoadTask = null
        }
        isLoadFinish = false
        webViewHelper.initSettingCache(webView, url, false)
        webView.addJavascriptInterface(jsFace, "android")
        setWebChromeClient(webView)
        setWebViewClient(webView, d, url)
        JSHookAop.loadUrl(webView, url)
        webView.loadUrl(url)
        // If the activity is finishing, the load still runs but no timeout is armed;
        // onPageFinished alone can open the dialog.
        if (AppUtils.isPageFinish(ZyBaseAgent.getActivity())) {
            return
        } //页面已销毁
        if (checkCloseTask != null) {
            ZyBaseAgent.HANDLER.removeCallbacks(checkCloseTask!!)
            checkCloseTask = null
        }
        if (checkLoadTask == null) {
            // Example trace: the page never finishes, so at 2 s checkCount becomes 1 and startShow
            // retries. At 4 s checkCount becomes 2, the URL is loaded again and the dialog is
            // shown anyway.
            checkLoadTask = Runnable {
                // onPageFinished may already have opened the dialog; the check then just clears
                // itself.
                if (dialog != null && dialog!!.isShowing) {
                    if (checkLoadTask != null) {
                        ZyBaseAgent.HANDLER.removeCallbacks(checkLoadTask!!)
                        checkLoadTask = null
                    }
                    return@Runnable
                }
                checkCount++
                if (checkCount < 2) {
                    startShow(d, url)
                } else {
                    JSHookAop.loadUrl(webView, url)
                    webView.loadUrl(url)
                    showDialog(d)
                }
            }
        }
        ZyBaseAgent.HANDLER.postDelayed(checkLoadTask!!, 2000)
    }

    private var checkLoadTask: Runnable? = null
    private var checkCloseTask: Runnable? = null

    private fun setWebViewClient(view: WebView, d: String, loadUrl: String) {
        view.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            // Cancels both pending tasks so a late timeout does not reload or open a second
            // dialog.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                isLoadFinish = true
                webViewHelper.loadSuccess(loadUrl)
                if (checkCloseTask != null) {
                    ZyBaseAgent.HANDLER.removeCallbacks(checkCloseTask!!)
                    checkCloseTask = null
                }
                if (checkLoadTask != null) {
                    ZyBaseAgent.HANDLER.removeCallbacks(checkLoadTask!!)
                    checkLoadTask = null
                }
                // Keeps a repeated finish event from replacing a dialog that is already open.
                if (dialog != null && dialog!!.isShowing) return
                if (closeCallback != null) {
                    val date = AppUtil.getDate(System.currentTimeMillis(), "yyyy-MM-dd")
                    SpUtils2.putString(SpKey.KEY_WEB_DIALOG_HOME, date)
                }
                showDialog(d)
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
            }

            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                // Any certificate error cancels the request; the load never proceeds past it.
                handler.cancel()
            }
        }
    }

    /**
     * data is spliced into the script as it is, so it must already be a valid JavaScript
     * expression, for example a JSON object.
     */
    private fun callDataToJs(data: String?) {
        val url = "javascript:dataCallback($data)"
        JSHookAop.loadUrl(webView, url)
        webView.loadUrl(url)
    }

    private fun setWebChromeClient(view: WebView) {
        view.webChromeClient = HtmlTaskDialogWebChromeClient()
    }

    /**
     * The script is queued before closeDialog; the close then posts again, so the WebView is
     * detached only after the script is handed over.
     */
    fun paySuccess() {
        ZyBaseAgent.HANDLER.post {
            JSHookAop.loadUrl(webView, "javascript:paySuccess()")
            webView.loadUrl("javascript:paySuccess()")
            jsFace.closeDialog()
        }
    }

    /**
     * Backslashes are escaped before quotes; the reverse order would double the backslash added in
     * front of each quote.
     */
    fun payFail(msg: String?) {
        ZyBaseAgent.HANDLER.post {
            // 转义后放入 JS 单引号字符串
            val safeMsg = msg?.replace("\\", "\\\\")?.replace("'", "\\'")
            // Example: it's becomes payFail('it\'s'); a null msg ends up as the text 'null',
            // because Kotlin's string template writes null that way.
            val url = "javascript:payFail('$safeMsg')"
            JSHookAop.loadUrl(webView, url)
            webView.loadUrl(url)
            jsFace.closeDialog()
        }
    }

    /**
     * Unlike paySuccess and payFail, this leaves the dialog open.
     */
    fun adjustSuccess() {
        ZyBaseAgent.HANDLER.post {
            val url = "javascript:adjustSuccess()"
            JSHookAop.loadUrl(webView, url)
            webView.loadUrl(url)
        }
    }

    //价格调整
    fun setPriceBackEvent() {
        // Runs the same jumpToSuccess script that jumpToAppPage runs after a successful jump.
        ZyBaseAgent.HANDLER.post {
            if (webView != null) {
                val url = "javascript:jumpToSuccess()"
                JSHookAop.loadUrl(webView, url)
                webView.loadUrl(url)
            }
        }
    }

    private fun init() {

    }

    //js方法
    inner class JsFace : MyJsFaceBase() {

        fun setDialog(dialog: CustomDialog?) {
            this.dialog = dialog
        }

        /**
         * These fields shadow the outer dialog and webView; showDialog sets them, and finishDialog
         * only clears this dialog, not the outer one.
         */
        private var dialog: CustomDialog? = null

        fun getWebView(): WebView? {
            return webView
        }

        fun setWebView(webView: WebView?) {
            this.webView = webView
        }

        private var webView: WebView? = null

        /**
         * closeTestTo, gotItTo, closePage and closeDialog all end in finishDialog, so the page can
         * close the dialog under any of these names.
         */
        @JavascriptInterface
        fun closeTestTo() {
            finishDialog()
        }

        @JavascriptInterface
        fun gotItTo() {
            finishDialog()
        }

        @JavascriptInterface
        fun jumpCustomerPage() {
            AppUtil.startCustomerWeb()
        }

        @JavascriptInterface
        fun closePage() {
            finishDialog()
        }

        @JavascriptInterface
        fun closeDialog() {
            finishDialog()
        }

        /**
         * The overload runs according to how many arguments the page passes; this form uses the
         * fixed source "htmlTaskDialog" and an empty extraInfo.
         */
        @JavascriptInterface
        fun recharge(status: Int, source: Int) {
            EventBus.getDefault()
                .post(EventRechargeSend(status, source, 0, "", "htmlTaskDialog"))
        }

        /**
         * The source string is derived from extraInfo instead of being fixed.
         */
        @JavascriptInterface
        fun recharge(status: Int, source: Int, extraInfo: String) {
            EventBus.getDefault().post(
                EventRechargeSend(
                    status, source, 0, extraInfo, AppUtils.getHtmlRechargeSource(
                        extraInfo
                    )
                )
            )
        }

        //每日礼包 充值
        @JavascriptInterface
        fun toPayDailyGiftPack(status: Int, source: Int) {
            // Matches recharge except for the third event argument, 1 here and 0 there.
            EventBus.getDefault().post(EventRechargeSend(status, source, 1, "", "htmlTaskDialog"))
        }

        //每日礼包 充值
        @JavascriptInterface
        fun toPayDailyGiftPack(status: Int, source: Int, extraInfo: String) {
            EventBus.getDefault().post(
                EventRechargeSend(
                    status, source, 1, extraInfo, AppUtils.getHtmlRechargeSource(
                        extraInfo
                    )
                )
            )
        }

        /**
         * When the jump reports source 1, the page is told through jumpToSuccess, using JsFace's
         * own WebView reference.
         */
        @JavascriptInterface
        fun jumpToAppPage(taskType: Int, jumpTo: String?) {
            MyWebManager.jumpTask(
                ZyBaseAgent.getActivity(),
                taskType,
                jumpTo,
                false,
                helloPaiPaiPre
            ) { source ->
                if (source == 1 && webView != null) {
                    JSHookAop.loadUrl(webView, "javascript:jumpToSuccess()")
                    webView!!.loadUrl("javascript:jumpToSuccess()")
                }
            }
        }

        //跳转 h5 页面
        @JavascriptInterface
        fun jumpToH5Page(url: String?) {
            // The dialog is closed first, then the URL is opened as a separate web page; a null
            // URL only closes the dialog.
            finishDialog()
            if (url != null) {
                AppUtil.jumpToMyWebPage(ZyBaseAgent.getActivity(), url, "", false)
            }
        }

        @JavascriptInterface
        fun adjustPriceChat() { //价格调整 去调整文字消息
            // Constants.chatUserId goes through AppUtils.toLong; this and adjustPriceVideo differ
            // only in the second argument, 1 or 2.
            EventBus.getDefault()
                .post(EventPriceSetting(AppUtils.toLong(Constants.chatUserId), 1, null))
        }

        @JavascriptInterface
        fun adjustPriceVideo() { //价格调整 去调整视频消息
            EventBus.getDefault()
                .post(EventPriceSetting(AppUtils.toLong(Constants.chatUserId), 2, null))
        }

        //每日签到 js 回调
        @JavascriptInterface
        fun familyBoxSign(sg: String?) {
            // Bridge methods are called on a WebView background thread, so the presenter work is
            // posted to the main handler.
            ZyBaseAgent.HANDLER.post {
                val presenter = FamilyChatActivity().familyChatPresenter
                // Signing runs only when the presenter exists and sg is non-empty.
                if (presenter != null && sg.isNoEmpty()) {
                    presenter.executeFamilySign(
                        sg!!,
                        FamilySignCallback(this@JsFace)
                    )
                }
            }
        }

        //跳转到指定用户的资料页
        @JavascriptInterface
        fun toUserInfoPage(roomId: Int) {
            // roomId is widened to Long and passed as the id of the profile to open, with "h5弹窗"
            // as the source label.
            MFGT.gotoUserInfoActivity(
                ZyBaseAgent.getActivity(),
                roomId.toLong(),
                "h5弹窗"
            )
        }

        /**
         * 礼物墙赠送礼物：由 H5 调用，以 FamilyGiftEvent 事件发出
         */
        @JavascriptInterface
        fun sendGiftOnGiftWall(
            toUserId: Long,
            receiverName: String,
            receiverAvatar: String,
            giftId: Int,
            giftWallId: Int,
            giftCount: Int,
            giftIcon: String
        ) {
            // The first argument is always 1; the other values come from the page unchanged.
            val gift = FamilyGiftEvent(
                1,
                toUserId,
                receiverName,
                receiverAvatar,
                giftId,
                giftWallId,
                giftCount,
                giftIcon
            )
            EventBus.getDefault().post(gift)
        }

        fun finishDialog() {
            // The work is posted because bridge calls arrive off the main thread, and the view and
            // dialog must be changed on it.
            ZyBaseAgent.HANDLER.post {
                val parent =
                    if (webView == null) null else webView!!.parent
                // The WebView is detached from its current parent so the next showDialog can set
                // it as content again.
                if (parent is ViewGroup) {
                    if (webView != null) {
                        try {
                            parent.removeView(webView)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                if (dialog != null) {
                    dialog!!.closeDialog()
                }
                // Clearing the dialog reference makes a second finishDialog call skip closeDialog.
                dialog = null
                if (closeCallback != null) {
                    // The callback is posted once more, so it runs after the dialog has closed;
                    // the field is checked again because it may have changed in the meantime.
                    ZyBaseAgent.HANDLER.post {
                        if (closeCallback != null) {
                            closeCallback!!.callback()
                        }
                    }
                }
            }
        }

    }

}
