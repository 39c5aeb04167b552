/*
 * Builds a new WebView on the application context each time it is invoked.
 */
package zyxd.fish.live.web

import android.webkit.WebView

import com.callenia.baselibrary.utils.KBaseAgent

object WebViewProvider : () -> WebView {
    override fun invoke(): WebView {
        return WebView(KBaseAgent.application.applicationContext)
    }
}
