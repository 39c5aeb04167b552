package zyxd.fish.live.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * Companion tab of the companion page; type 1 is partners.
 */
class CompanionFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    companion object {
        @JvmStatic
        fun getInstance(type: Int) = CompanionFragment().apply {
            arguments = Bundle().apply {
                putInt("type", type)
            }
        }
    }
}
