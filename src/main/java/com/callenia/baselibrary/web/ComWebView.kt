/*
 * A WebView that sets itself up at construction: scroll bars off, JavaScript and DOM storage on,
 * no HTTP cache, and its own page and chrome clients. Hosts call setWebProxy to expose a script
 * object under the name android and to register a CallbackWebAction, then call loadWebUrl to open
 * a page. The clients pass page start and finish to that callback as showLoading and hideLoading,
 * and page titles as updateTitle. Until a callback is set, these events are dropped.
 */
package com.callenia.baselibrary.web

import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.text.TextUtils
import android.util.AttributeSet
import android.webkit.JsPromptResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.callenia.baselibrary.callback.CallbackWebAction
import com.callenia.baselibrary.manager.WebViewInitHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop

class ComWebView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
): WebView(context, attrs, defStyleAttr) {
    private val webViewHelper: WebViewInitHelper by lazy { WebViewInitHelper() }

    /**
     * Stays null until setWebProxy runs. Every client callback uses a safe call, so events that
     * arrive before then, or while the proxy is null, are ignored.
     */
    private var mWebUiProxy: CallbackWebAction? =null

    /**
     * Every constructor takes an AttributeSet, which suits inflation from layout XML; code that
     * creates the view directly passes null.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Runs after the property initializers above it, so mWebUiProxy already exists when the
     * clients that read it are created.
     */
    init {
        initWebUI()
        initWebView()
    }

    private fun initWebUI() {
        this.isHorizontalScrollBarEnabled = false//水平滚动条
        this.isVerticalScrollBarEnabled = false  //垂直滚动条

    }

    private fun initWebView() {
        initWebSettings()
        setWebViewClient(this)
        setWebChromeClient(this)
    }

    private fun initWebSettings() {
        this.settings.also {
            // Every load goes to the network rather than the HTTP cache; loadWebUrl also passes
            // each URL to webViewHelper.initSettingCache before loading it.
            it.cacheMode = WebSettings.LOAD_NO_CACHE
            it.loadsImagesAutomatically = true
            it.domStorageEnabled = true
            it.databaseEnabled = false
            it.javaScriptEnabled = true
            it.javaScriptCanOpenWindowsAutomatically = true
            it.setMediaPlaybackRequiresUserGesture(false)//自动播放音乐或视频
            it.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }

    }

    fun setWebProxy(jsFace: Any, uiActionProxy: CallbackWebAction?) {
        this.mWebUiProxy = uiActionProxy
        this.addJavascriptInterface(jsFace, "android")
    }

    fun loadWebUrl(loadUrl: String) {
        // Empty strings are ignored. Otherwise the helper runs first, then JSHookAop.loadUrl with
        // the same WebView and URL, then the real load.
        if (!TextUtils.isEmpty(loadUrl)) {
            webViewHelper.initSettingCache(this, loadUrl, false)
            JSHookAop.loadUrl(this, loadUrl)
            loadUrl(loadUrl)
        }
    }

    private fun setWebViewClient(webView: WebView) {
        webView.webViewClient = object : WebViewClient() {


            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // super returns false, so WebView keeps every navigation inside this view.
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onPageStarted(
                webView: WebView,
                url: String?,
                favicon: Bitmap?
            ) {
                super.onPageStarted(webView, url, favicon)
                // Paired with hideLoading in onPageFinished. A page that redirects can fire
                // several start and finish pairs.
                mWebUiProxy?.showLoading()
            }


            override fun onPageFinished(webView: WebView, url: String?) {
                super.onPageFinished(webView, url)
                mWebUiProxy?.hideLoading()
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                val errorCode = error.errorCode
                val message = error.description?.toString() ?: ""

            }

            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                // Cancelling refuses the certificate and stops that load, and mWebUiProxy is not
                // told about it.
                handler.cancel() // 证书校验失败时不继续加载
                val primaryError = error.primaryError
                val errorMsg = error.toString()

            }


        }
    }

    private fun setWebChromeClient(webView: WebView) {
        webView.webChromeClient = object : WebChromeClient() {
            override fun onJsPrompt(
                view: WebView,
                url: String,
                message: String,
                defaultValue: String,
                result: JsPromptResult
            ): Boolean {
                // super returns false, so WebView falls back to its default prompt handling; this
                // class does not read the prompt message.
                return super.onJsPrompt(view, url, message, defaultValue, result)
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                // Each title the page reports is passed on unchanged.
                mWebUiProxy?.updateTitle(title)
            }


            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }

        }
    }
}
