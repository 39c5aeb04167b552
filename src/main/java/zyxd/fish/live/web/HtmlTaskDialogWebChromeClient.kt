package zyxd.fish.live.web

import android.webkit.WebChromeClient

/** The task dialog's chrome client: the WebView's default handling of JS dialogs and progress. */
class HtmlTaskDialogWebChromeClient : WebChromeClient()
