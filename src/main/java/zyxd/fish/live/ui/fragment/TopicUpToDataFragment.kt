package zyxd.fish.live.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * Latest dynamics of one topic.
 */
class TopicUpToDataFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    companion object {
        @JvmStatic
        fun getInstance(topicId: Long) = TopicUpToDataFragment().apply {
            arguments = Bundle().apply {
                putLong("topicId", topicId)
            }
        }
    }
}
