/*
 * Adds only a factory that puts the given type into the arguments; NotifyListFragment reads it
 * back and does the rest.
 */
package zyxd.fish.live.ui.fragment

import android.os.Bundle

/**
 * @ tab of the dynamic notifications (type 2).
 */
class NotifyAitFragment : NotifyListFragment() {

    companion object {
        @JvmStatic
        fun getInstance(type: Int) = NotifyAitFragment().apply {
            arguments = Bundle().apply {
                putInt("type", type)
            }
        }
    }
}
