package zyxd.fish.live.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * Mentions tab of the dynamic notifications (type 2).
 */
class NotifyAitFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    companion object {
        @JvmStatic
        fun getInstance(type: Int) = NotifyAitFragment().apply {
            arguments = Bundle().apply {
                putInt("type", type)
            }
        }
    }
}
