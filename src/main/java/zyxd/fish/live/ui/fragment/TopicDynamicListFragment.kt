/*
 * Requests page 1 of the dynamic square for one topic and shows the answer in a fresh
 * DynamicTabAdapter. Subclasses only fix the order and supply the topicId argument.
 */
package zyxd.fish.live.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.bean.DynamicMineRequest
import com.callenia.baselibrary.bean.PersonaDynamicRespond
import com.callenia.baselibrary.bean.PersonaDynamicRespondList
import com.callenia.baselibrary.utils.AppUtils
import com.zysj.tcyda.R
import zyxd.fish.live.adapter.DynamicTabAdapter
import zyxd.fish.live.request.RequestBack
import zyxd.fish.live.request.RequestManager

/**
 * One page of a topic's dynamics: the square's request narrowed to the topic (c), in [order] (d: 1 recommended,
 * 2 newest), shown as a friend's home page lists dynamics (flag 4: no header).
 */
abstract class TopicDynamicListFragment(private val order: Int) : Fragment() {
    private val dataList = ArrayList<PersonaDynamicRespond>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_topic_dynamic, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        // A missing topicId becomes 0.
        val topicId = arguments?.getLong("topicId") ?: 0L
        val request = DynamicMineRequest(AppUtils.getUserId(), 1, topicId.toInt(), order, 0)
        // Only success is overridden, so a failed request leaves the list as it was, which is
        // empty on first load.
        RequestManager.getDynamicSquare(request, object : RequestBack() {
            override fun onSuccess(data: Any?, msg: String, code: Int, flag: Int) {
                super.onSuccess(data, msg, code, flag)
                // An answer that arrives after the fragment has left its activity is dropped,
                // since the adapter needs that activity.
                val activity = activity ?: return
                dataList.clear()
                (data as? PersonaDynamicRespondList)?.a?.let { dataList.addAll(it) }
                // Each answer builds a new adapter over the same dataList instead of notifying an
                // old one.
                recyclerView.adapter = DynamicTabAdapter(activity, view, recyclerView, dataList as List<Any>, 4, 0)
            }
        })
    }
}
