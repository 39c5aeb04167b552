/*
 * Shows or hides the room's live_follow text view in response to a numeric update.
 */
package zyxd.fish.live.ui.activity

import android.view.View
import android.widget.TextView
import zyxd.fish.live.R
import zyxd.fish.live.callback.MsgCallback

class FollowButtonCallback(private val fragment: LiveRoomFragment) : MsgCallback {
    override fun onUpdate(number: Int) {
        // An update of 1 hides the follow view and 2 shows it, while any other number leaves it
        // unchanged; view!! throws if the fragment has no view.
        if (number == 1) {
            fragment.view!!.findViewById<TextView>(R.id.live_follow).visibility = View.GONE
        }
        if (number == 2) {
            fragment.view!!.findViewById<TextView>(R.id.live_follow).visibility = View.VISIBLE
        }
    }
}
