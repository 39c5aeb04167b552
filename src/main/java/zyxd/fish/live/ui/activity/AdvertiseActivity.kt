package zyxd.fish.live.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zysj.tcyda.R
import zyxd.fish.live.page.AdvertisePageManager

/** The splash advertisement: the cached splash picture over the whole screen. */
class AdvertiseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_advertise)
        AdvertisePageManager().loadBgIv(this)
    }
}
