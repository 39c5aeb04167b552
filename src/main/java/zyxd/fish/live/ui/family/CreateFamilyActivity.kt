package zyxd.fish.live.ui.family

import android.os.Bundle
import android.widget.FrameLayout
import zyxd.fish.live.base.BasePage

/**
 * Create-a-family page.
 */
class CreateFamilyActivity : BasePage() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this))
    }
}
