package zyxd.fish.live.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * Comments tab of the dynamic notifications (type 1).
 */
class NotifyCommentFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    companion object {
        @JvmStatic
        fun getInstance(type: Int) = NotifyCommentFragment().apply {
            arguments = Bundle().apply {
                putInt("type", type)
            }
        }
    }
}
