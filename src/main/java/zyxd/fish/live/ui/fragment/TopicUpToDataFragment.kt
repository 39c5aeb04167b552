/*
 * Only fixes the order at 2 and packs into the arguments the topicId that the base class reads.
 */
package zyxd.fish.live.ui.fragment

import android.os.Bundle

/**
 * Latest dynamics of one topic.
 */
class TopicUpToDataFragment : TopicDynamicListFragment(2) {

    companion object {
        @JvmStatic
        fun getInstance(topicId: Long) = TopicUpToDataFragment().apply {
            arguments = Bundle().apply {
                putLong("topicId", topicId)
            }
        }
    }
}
