package zyxd.fish.live.ui.family

import android.os.Bundle
import android.widget.FrameLayout
import zyxd.fish.live.base.BasePage

/**
 * Recommendation rewards of the family matchmaker activity.
 */
class FamilyRecruitBonusActivity : BasePage() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this))
    }
}
