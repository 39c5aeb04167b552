package zyxd.fish.live.ui.family

import android.os.Bundle
import android.widget.FrameLayout
import zyxd.fish.live.base.BasePage

/**
 * Blacklist of a family.
 */
class FamilyBlacklistActivity : BasePage() {

    private var familyId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this))
        familyId = intent.getStringExtra("familyId") ?: ""
    }
}
