package zyxd.fish.live.ui.family

import android.os.Bundle
import android.widget.FrameLayout
import zyxd.fish.live.base.BasePage

/**
 * Details of one family red packet; type "0" unless the caller says otherwise.
 */
class FamilyRedPackInfoActivity : BasePage() {

    private var redlogid = ""
    private var type = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this))
        redlogid = intent.getStringExtra("redlogid") ?: ""
        type = intent.getStringExtra("type") ?: ""
    }
}
