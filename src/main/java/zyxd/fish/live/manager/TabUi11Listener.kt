/*
 * Runs once after the container's first layout by unregistering itself, then gives loadTabItem a
 * per-tab width taken from the measured width.
 */
package zyxd.fish.live.manager

import android.view.ViewTreeObserver
import android.widget.LinearLayout

class TabUi11Listener(private val container: LinearLayout, private val manager: MineFragmentManager) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        container.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // For example, 1080 px wide gives 1080 / 4 - 6 = 264.
        val wdp = container.measuredWidth / 4 - 6 //根据宽度修正取值
        manager.loadTabItem(container, wdp)
    }
}
