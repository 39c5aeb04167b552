package com.callenia.baselibrary.callback

import android.webkit.ValueCallback

/** What a web page's script or its web view asks of the page that hosts it. */
interface CallbackWebAction {
    fun handleBackAction()
    fun showLoading()
    fun hideLoading()
    fun updateTitle(title: String)
    fun refreshPage()
    fun closePage()
    fun invokeJsFun(jsFun: String)
    fun evaluateJsFun(script: String, resultCallback: ValueCallback<String>?)
}
