package zyxd.fish.live.ui.family

import android.os.Bundle
import android.widget.FrameLayout
import zyxd.fish.live.base.BasePage

/**
 * Members of a family to mention; memberType 1 lists the patriarch only, 2 the managers and up.
 */
class FamilyMemberAtActivity : BasePage() {

    private var familyId = ""
    private var memberType = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this))
        familyId = intent.getStringExtra("familyId") ?: ""
        memberType = intent.getIntExtra("memberType", memberType)
    }
}
