package zyxd.fish.live.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * Recommended dynamics of one topic.
 */
class TopicRecommendFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    companion object {
        @JvmStatic
        fun getInstance(topicId: Long) = TopicRecommendFragment().apply {
            arguments = Bundle().apply {
                putLong("topicId", topicId)
            }
        }
    }
}
