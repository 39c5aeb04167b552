/*
 * Just a factory that packs the type into the arguments; the loading and listing come from
 * NotifyListFragment.
 */
package zyxd.fish.live.ui.fragment

import android.os.Bundle

/**
 * Likes tab of the dynamic notifications (type 0).
 */
class NotifyLikesFragment : NotifyListFragment() {

    companion object {
        @JvmStatic
        fun getInstance(type: Int) = NotifyLikesFragment().apply {
            arguments = Bundle().apply {
                putInt("type", type)
            }
        }
    }
}
