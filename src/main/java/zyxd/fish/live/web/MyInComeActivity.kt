/*
 * The page builds its WebView in code, fills the layout's container with it, prepares it through
 * CommonWeb and loads the income address; closing the page destroys the view.
 */
package zyxd.fish.live.web

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import com.callenia.baselibrary.utils.CacheData
import com.zysj.tcyda.R
import zyxd.fish.live.base.BasePage
import zyxd.fish.live.utils.AppUtil

/** My income: the web page whose address the Mine tab hands on in CacheData.incomeUrl. */
class MyInComeActivity : BasePage() {
    private var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nothing_layout2)
        findViewById<TextView>(R.id.topViewTitle).text = "我的收益"
        findViewById<View>(R.id.topViewBack).setOnClickListener { finish() }
        val web = WebView(this).also { webView = it }
        findViewById<LinearLayout>(R.id.containerNothing).addView(web, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        // Set up before loadUrl, so the page loads with these settings.
        CommonWeb.initView(web)
        // A missing address is replaced before AppUtil.getWebUrl builds the full link.
        web.loadUrl(AppUtil.getWebUrl(CacheData.incomeUrl ?: ""))
    }

    override fun onDestroy() {
        webView?.destroy()
        super.onDestroy()
    }
}
