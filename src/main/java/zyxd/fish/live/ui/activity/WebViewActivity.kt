/*
 * Hosts a bare WebView as the whole content and loads the url extra, which startWebViewUrlUI puts
 * into the intent. With no url the page stays blank.
 */
package zyxd.fish.live.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/** A plain web page for the url it was started with. */
class WebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }

    companion object {
        /**
         * JvmStatic lets Java callers write WebViewActivity.startWebViewUrlUI without going
         * through Companion.
         */
        @JvmStatic
        fun startWebViewUrlUI(context: Context, url: String) {
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("url", url))
        }
    }
}
