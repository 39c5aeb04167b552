package zyxd.fish.live.ui.fragment

import android.os.Bundle

/**
 * Companion tab of the companion page; type 1 is partners, listed as GuardFragment lists guards.
 */
class CompanionFragment : GuardFragment() {

    companion object {
        @JvmStatic
        fun getInstance(type: Int) = CompanionFragment().apply {
            arguments = Bundle().apply {
                putInt("type", type)
            }
        }
    }
}
