/*
 * Reads the search box, sends the trimmed word as a plaza list request and replaces the shown rows
 * with the families found. The search button and any editor action run the same search.
 */
package zyxd.fish.live.ui.family

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.bean.FamilyPlazaInfo
import com.zysj.tcyda.R
import zyxd.fish.live.base.BasePage
import zyxd.fish.live.callback.CallBackAny
import zyxd.fish.live.utils.AppUtil

/**
 * Search page of the family plaza: the word (a family's name or id) goes out as a plaza list request,
 * and the families found show as plaza rows (a row opens the family's home, its button joins).
 */
class FamilyPlazaSearchActivity : BasePage() {

    private val fraPre by lazy { FamilyPlazaFraPre() }
    private val homePresenter by lazy { FamilyHomePresenter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_family_plaza_search)
        AppUtil.initBackView(this, "搜索家族", 0, false, null)
        val adapter = FamilyPlazaAdapter(1, R.layout.item_family_plaza, 0, fraPre, homePresenter)
        findViewById<RecyclerView>(R.id.familySearchRv).adapter = adapter
        val input = findViewById<EditText>(R.id.familySearchInput)
        // A blank or all-space word sends nothing and leaves the old results in place.
        val search = {
            val word = input.text.toString().trim()
            if (word.isNotEmpty()) fraPre.requestFamilyPlazaList(0, 1, object : CallBackAny {
                override fun onBack(code: Int, msg: String?, data: Any?) {
                    if (code != 0 || data !is FamilyPlazaListRepo || isFinishing) return
                    val rows = data.a.orEmpty().map { FamilyPlazaInfo(0, it, null) }
                    adapter.setList(rows)
                    // The empty hint changes only on a successful response; a failure keeps the
                    // last state.
                    findViewById<View>(R.id.familySearchEmpty).visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
                }
            }, word)
        }
        findViewById<View>(R.id.familySearchBtn).setOnClickListener { search() }
        // Returning true consumes every editor action, including the keyboard's search key.
        input.setOnEditorActionListener { _, _, _ -> search(); true }
    }

    override fun onDestroy() {
        super.onDestroy()
        fraPre.onDestroy()
        homePresenter.onDestroy()
    }
}
