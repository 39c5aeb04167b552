/*
 * Only a factory lives here: it stores the type in the arguments, and NotifyListFragment loads and
 * shows the notices.
 */
package zyxd.fish.live.ui.fragment

import android.os.Bundle

/**
 * Comments tab of the dynamic notifications (type 1).
 */
class NotifyCommentFragment : NotifyListFragment() {

    companion object {
        @JvmStatic
        fun getInstance(type: Int) = NotifyCommentFragment().apply {
            arguments = Bundle().apply {
                putInt("type", type)
            }
        }
    }
}
