package zyxd.fish.live.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * VIP tab of the VIP centre; type 0.
 */
class VipTagFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    /** The tab at position becomes the shown one. */
    fun vipTagGetDate(position: Int) {
        arguments = (arguments ?: Bundle()).apply { putInt("position", position) }
    }

    companion object {
        /** Retention dialog texts of this tab, read by the VIP page when the user leaves. */
        var title: String? = null
        var content: String? = null
        var cancelbtn: String? = null
        var surebtn: String? = null

        @JvmStatic
        fun getInstance(type: Int, source: String) = VipTagFragment().apply {
            arguments = Bundle().apply {
                putInt("type", type)
                putString("source", source)
            }
        }
    }
}
