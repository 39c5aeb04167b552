package zyxd.fish.live.ui.family

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.bean.FamilyRecruitBonusInfo
import com.squareup.moshi.Json
import com.zysj.tcyda.R
import zyxd.fish.live.adapter.FamilyRecruitBonusAdapter
import zyxd.fish.live.base.BasePage
import zyxd.fish.live.callback.CallBackAny
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.MFGT

/** The families that hold a recruit red packet. */
data class FamilyRecruitBonusRepo(@Json(name = "a") val a: List<FamilyRecruitBonusInfo>?)

/**
 * Recommendation rewards of the family matchmaker activity: the families that recruit with a red packet,
 * opened from the plaza's recruit entry; a row opens the family's home, where joining earns a share.
 */
class FamilyRecruitBonusActivity : BasePage() {

    private val homePresenter by lazy { FamilyHomePresenter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_family_recruit_bonus)
        AppUtil.initBackView(this, "招募红包", 0, false, null)
        val adapter = FamilyRecruitBonusAdapter(mutableListOf())
        adapter.setOnItemClickListener { _, _, position -> MFGT.gotoFamilyHomeActivity(this, adapter.data[position].a) }
        findViewById<RecyclerView>(R.id.familyRecruitRv).adapter = adapter
        homePresenter.getRecruitRedPackageList(object : CallBackAny {
            override fun onBack(code: Int, msg: String?, data: Any?) {
                if (code != 0 || data !is FamilyRecruitBonusRepo || isFinishing) return
                adapter.setList(data.a.orEmpty())
                findViewById<View>(R.id.familyRecruitEmpty).visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        homePresenter.onDestroy()
    }
}
