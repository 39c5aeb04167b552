/*
 * Shows two report lists in a ViewPager2 with a matching tab bar. The adapter gets the fragments
 * in list order, and the mediator labels each tab by its position: page 0 is my reports and any
 * other position is reports about me. Reordering the fragment list therefore needs the labels
 * changed as well.
 */
package zyxd.fish.live.ui.activity

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zysj.tcyda.R
import zyxd.fish.live.adapter.MyPagerAdapter
import zyxd.fish.live.base.BasePage
import zyxd.fish.live.ui.fragment.ReportMyFra
import zyxd.fish.live.ui.fragment.ReportOtherFra
import zyxd.fish.live.utils.AppUtil

/** The report centre: the reports I made and the reports about me, one tab each. */
class ReportCentrePage : BasePage() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_centre)
        AppUtil.initBackView(this, "举报中心", 0, false, null)
        val pager = findViewById<ViewPager2>(R.id.reportCentrePager)
        pager.adapter = MyPagerAdapter(this, listOf(ReportMyFra(), ReportOtherFra()))
        TabLayoutMediator(findViewById<TabLayout>(R.id.reportCentreTab), pager) { tab, p ->
            tab.text = if (p == 0) "我的举报" else "被举报"
        }.attach()
    }
}
