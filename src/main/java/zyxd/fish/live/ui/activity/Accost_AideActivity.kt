package zyxd.fish.live.ui.activity

import android.content.Intent
import android.os.Bundle
import zyxd.fish.live.base.BasePage

/**
 * The accost assistant of a non-male user, opened from the messages tab and the online-notify entry: the accost
 * messages of those who want to know her, which the pending-reply list shows as its type 1 ("这些人想认识你").
 */
class Accost_AideActivity : BasePage() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, NoReplyActivity::class.java).putExtra("type", 1))
        finish()
    }
}
