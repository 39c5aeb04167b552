package zyxd.fish.live.web

import android.os.Bundle
import android.widget.TextView
import com.zysj.tcyda.R

/**
 * The app's page for a web link (extras myWebUrl, myWebTitle): InviteFriendWeb's WebView, title bar and JS bridge
 * (account cancel and its recall, sharing, payment, verification), titled as its opener asks until the page names itself.
 */
class MyWebPage : InviteFriendWeb() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = intent.getStringExtra(CommonWeb.WEB_TITLE)
        if (!title.isNullOrEmpty()) findViewById<TextView>(R.id.topViewTitle).text = title
    }
}
