/*
 * Toggles the fragment's live_follow TextView from MsgCallback updates: 1 hides it, 2 shows it,
 * and any other number leaves it unchanged.
 */
package zyxd.fish.live.ui.activity

import android.view.View
import android.widget.TextView
import zyxd.fish.live.R
import zyxd.fish.live.callback.MsgCallback

class InitView11FollowCallback(
    private val fragment: LiveRoomFragment
) : MsgCallback {
    override fun onUpdate(number: Int) {
        if (number == 1) {
            // requireView throws if the fragment has no view when the update arrives.
            fragment.requireView().findViewById<TextView>(R.id.live_follow)
                .visibility = View.GONE
        }
        if (number == 2) {
            fragment.requireView().findViewById<TextView>(R.id.live_follow)
                .visibility = View.VISIBLE
        }
    }
}
