package zyxd.fish.live.ui.family

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.bean.FamilyPlazaInfo
import com.zysj.tcyda.R
import zyxd.fish.live.callback.CallBackAny

/**
 * One plaza tab: the families of tab tabId, a page at a time; scrolling to the end loads the next
 * page. source and title name the tab for tracking. The tab id rides in the arguments, which the
 * system hands back to a fragment it re-creates.
 */
open class FamilyPlazaListFragment(tabId: Int = 0, val source: String = "", val title: String = "") : Fragment() {

    init {
        arguments = Bundle().apply { putInt("tabId", tabId) }
    }

    private val tabId get() = requireArguments().getInt("tabId")

    private val fraPre by lazy { FamilyPlazaFraPre() }
    private val homePresenter by lazy { FamilyHomePresenter() }
    private var page = 1
    private var pageCount = 1
    private var loading = false
    private lateinit var adapter: FamilyPlazaAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        adapter = FamilyPlazaAdapter(1, R.layout.item_family_plaza, tabId, fraPre, homePresenter)
        return RecyclerView(inflater.context).apply {
            id = R.id.familyPlazaListRv
            layoutManager = LinearLayoutManager(context)
            adapter = this@FamilyPlazaListFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (!recyclerView.canScrollVertically(1) && page < pageCount) load(page + 1)
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        load(1)
    }

    fun load(toPage: Int) {
        if (loading) return
        loading = true
        fraPre.requestFamilyPlazaList(tabId, toPage, object : CallBackAny {
            override fun onBack(code: Int, msg: String?, data: Any?) {
                loading = false
                if (code != 0 || data !is FamilyPlazaListRepo || view == null) return
                page = data.b
                pageCount = data.c
                val rows = data.a.orEmpty().map { FamilyPlazaInfo(0, it, null) }
                if (toPage == 1) adapter.setList(rows) else adapter.addData(rows)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        fraPre.onDestroy()
        homePresenter.onDestroy()
    }

    companion object {
        fun newInstance(tabId: Int, source: String?, title: String?) =
            FamilyPlazaListFragment(tabId, "${source}_$title", title ?: "")
    }
}

/** The plaza's fixed tabs used when the home config has none: recommended, new and weekly. */
class FamilyPlazaRecommendFra(source: String = "", title: String = "") : FamilyPlazaListFragment(1, source, title)

class FamilyPlazaNewFra(source: String = "", title: String = "") : FamilyPlazaListFragment(2, source, title)

class FamilyPlazaWeekFra(source: String = "", title: String = "") : FamilyPlazaListFragment(3, source, title)
