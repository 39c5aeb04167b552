package zyxd.fish.live.ui.family

import android.os.Bundle
import android.widget.FrameLayout
import zyxd.fish.live.base.BasePage

/**
 * Search page of the family plaza.
 */
class FamilyPlazaSearchActivity : BasePage() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this))
    }
}
