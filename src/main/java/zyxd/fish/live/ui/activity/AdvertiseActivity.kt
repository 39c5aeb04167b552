package zyxd.fish.live.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.zysj.tcyda.R
import zyxd.fish.live.page.AdvertisePageManager
import zyxd.fish.live.utils.AppUtil

/** The splash advertisement: the cached splash picture over the whole screen, then the login page, as the splash goes on. */
class AdvertiseActivity : AppCompatActivity() {
    private val next = Runnable { goOn() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_advertise)
        AdvertisePageManager().loadBgIv(this)
        // a tap on the picture goes on at once; otherwise it shows for SHOW_MS
        findViewById<android.view.View>(R.id.splash_img_bg).setOnClickListener { goOn() }
        ZyBaseAgent.HANDLER.postDelayed(next, SHOW_MS)
    }

    private fun goOn() {
        ZyBaseAgent.HANDLER.removeCallbacks(next)
        if (isFinishing) return
        AppUtil.startLoginActivity(this, null, true, 9)
    }

    override fun onDestroy() {
        ZyBaseAgent.HANDLER.removeCallbacks(next)
        super.onDestroy()
    }

    private companion object {
        const val SHOW_MS = 3000L
    }
}
