/*
 * Shows my dynamics in a pull-to-refresh list. One list is shared by reference between this page,
 * the DynamicTabAdapter and DynamicSelfPageData. A reload and a delete through the data object
 * therefore both edit the same list, then redraw it with notifyDataSetChanged.
 */
package zyxd.fish.live.ui.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.bean.DynamicMineRequest
import com.callenia.baselibrary.bean.PersonaDynamicRespond
import com.callenia.baselibrary.bean.PersonaDynamicRespondList
import com.callenia.baselibrary.utils.AppUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zysj.tcyda.R
import zyxd.fish.live.adapter.DynamicTabAdapter
import zyxd.fish.live.base.BasePage
import zyxd.fish.live.request.RequestBack
import zyxd.fish.live.request.RequestManager
import zyxd.fish.live.utils.AppUtil

/**
 * My own dynamics (the Mine tab's 动态): requestDynamicMine fills the dynamics list in its own-page form (3), whose
 * delete button removes a dynamic at the server and then from this list through DynamicSelfPageData.
 */
class DynamicSelfPage : BasePage() {
    private val list = mutableListOf<PersonaDynamicRespond>()
    private var adapter: DynamicTabAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dynamic_other_layout)
        AppUtil.initBackView(this, "我的动态", 0, false, null)
        val recycler = findViewById<RecyclerView>(R.id.dynamicPersonaRecycler)
        recycler.layoutManager = LinearLayoutManager(this)
        // The lambda reads adapter when it runs, not when it is created, so the adapter is
        // assigned by the time a delete calls it.
        adapter = DynamicTabAdapter(this, null, recycler, list, 3, 0).also {
            it.setSelfPageData(DynamicSelfPageData(list) { adapter?.notifyDataSetChanged() })
            recycler.adapter = it
        }
        findViewById<SmartRefreshLayout>(R.id.dynamicPersonaRefresh).setOnRefreshListener {
            // The refresh animation ends after 500 ms, whatever the request's outcome.
            it.finishRefresh(500)
            load()
        }
        load()
    }

    private fun load() {
        // Each load replaces the whole list with one response; no later pages are requested here.
        RequestManager.dynamicSelf(DynamicMineRequest(AppUtils.getUserId(), 0, 1, 0, 0), object : RequestBack() {
            override fun onSuccess(obj: Any?, msg: String?, code: Int, flag: Int) {
                // A response that is not the list type, or arrives while the page is finishing, is
                // dropped. A null item list leaves the list empty.
                if (obj !is PersonaDynamicRespondList || isFinishing) return
                list.clear()
                obj.a?.let { list.addAll(it) }
                adapter?.notifyDataSetChanged()
            }
        })
    }
}
