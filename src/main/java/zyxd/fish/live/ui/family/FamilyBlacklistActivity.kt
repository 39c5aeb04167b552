/*
 * Loads the family's blacklist through FamilyHomePresenter and shows it in a pick list whose
 * action label is fixed. Tapping a row's child view asks the presenter to remove that user, and
 * its callback reloads the whole list from the server. familyId is read from the familyId extra
 * before the first load.
 */
package zyxd.fish.live.ui.family

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.bean.FamilyMemberListRepo
import com.zysj.tcyda.R
import zyxd.fish.live.base.BasePage
import zyxd.fish.live.callback.CallBackAny
import zyxd.fish.live.utils.AppUtil

/** Blacklist of a family, from the owner's settings: the users blacklisted from it, each with 移除. */
class FamilyBlacklistActivity : BasePage() {

    private val homePresenter by lazy { FamilyHomePresenter() }
    private var familyId = ""
    /**
     * The lambda supplies the same button text for every row.
     */
    private val adapter = FamilyPickAdapter { "移除" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_family_member_pick)
        AppUtil.initBackView(this, "家族黑名单", 0, false, null)
        familyId = intent.getStringExtra("familyId") ?: ""
        findViewById<RecyclerView>(R.id.familyPickRv).adapter = adapter
        adapter.setOnItemChildClickListener { _, _, position ->
            homePresenter.removeFamilyBlack(familyId, adapter.data[position].a) { load() }
        }
        load()
    }

    private fun load() {
        homePresenter.familyBlackList(familyId, object : CallBackAny {
            override fun onBack(code: Int, msg: String?, data: Any?) {
                // A non-zero code, data of another type or a finishing page leaves the list as it
                // was.
                if (code != 0 || data !is FamilyMemberListRepo || isFinishing) return
                adapter.setList(data.a.orEmpty())
                // The empty view is toggled after setList, so it follows the new data.
                findViewById<View>(R.id.familyPickEmpty).visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        homePresenter.onDestroy()
    }
}
