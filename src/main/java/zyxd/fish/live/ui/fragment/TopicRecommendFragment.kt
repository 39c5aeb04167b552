package zyxd.fish.live.ui.fragment

import android.os.Bundle

/**
 * Recommended dynamics of one topic (the most liked first).
 */
class TopicRecommendFragment : TopicDynamicListFragment(1) {

    companion object {
        @JvmStatic
        fun getInstance(topicId: Long) = TopicRecommendFragment().apply {
            arguments = Bundle().apply {
                putLong("topicId", topicId)
            }
        }
    }
}
