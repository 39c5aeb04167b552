/*
 * Loads the first page of one kind of dynamic notice for the current user and shows it in a
 * DynamicNotifyAdapter. The type argument tells the adapter how to draw rows and also goes into
 * the request; without arguments it falls back to 0.
 */
package zyxd.fish.live.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.bean.DynamicNotifyList
import com.callenia.baselibrary.bean.DynamicNotifyMsg
import com.callenia.baselibrary.bean.DynamicNotifyReq
import com.callenia.baselibrary.utils.AppUtils
import com.zysj.tcyda.R
import zyxd.fish.live.adapter.DynamicNotifyAdapter
import zyxd.fish.live.request.RequestBack
import zyxd.fish.live.request.RequestManager
import zyxd.fish.live.utils.MFGT

/** One tab of the dynamic notices ("type": 0 likes, 1 comments, 2 @): its notices from the server; a reply opens the dynamic. */
abstract class NotifyListFragment : Fragment() {
    private val dataList = ArrayList<DynamicNotifyMsg>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_dynamic_notify, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val type = arguments?.getInt("type") ?: 0
        val adapter = DynamicNotifyAdapter(dataList, type)
        // The click reads the row straight from dataList, which the adapter shares, and passes its
        // k and q to the dynamic detail page.
        adapter.setOnItemChildClickListener { _, _, position ->
            val item = dataList[position]
            MFGT.gotoDynamicDetailAt(activity, item.k, item.q)
        }
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        RequestManager.dynamicInteractNotify(DynamicNotifyReq(AppUtils.getUserId(), type, 1), object : RequestBack() {
            override fun onSuccess(data: Any?, msg: String, code: Int, flag: Int) {
                super.onSuccess(data, msg, code, flag)
                // The list is cleared before the add, so an answer that is not a
                // DynamicNotifyList, or holds a null list, leaves the page empty rather than
                // stale.
                dataList.clear()
                (data as? DynamicNotifyList)?.a?.let { dataList.addAll(it) }
                adapter.notifyDataSetChanged()
            }
        })
    }
}
