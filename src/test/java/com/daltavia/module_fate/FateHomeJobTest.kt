package com.daltavia.module_fate

import com.daltavia.module_fate.fragment.FateHomeUserListFragment
import com.daltavia.module_fate.pins.bean.FateUserBean
import com.daltavia.pins_account.helper.AppAccountHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltavia.module_fate.dialog.FateSiftDialogFragment
import com.daltavia.module_fate.fragment.FateHomeListFragment
import tools.Home
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import tools.App

/** Jobs 10 and 11: the home tab lists users by tab and age filter, under its top menu. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FateHomeJobTest {

    @Before
    fun login() {
        App.signIn(10001)
    }

    @After
    fun leave() {
        Home.close()
        AppAccountHelper.getAccountInfoBean().sexType = 0 // the account's default, as the other tests sign in
    }

    /** Job 10: the home tab's 缘分筛选 opens the age filter; choosing 18-25岁 and 确定 leaves only users of that age. */
    @Test
    fun siftDialogFiltersTheHomeListByAge() {
        App.signIn(10005) // 阿宁, a man: the filter is offered to men
        AppAccountHelper.getAccountInfoBean().sexType = 1
        val page = Home.open()
        @Suppress("UNCHECKED_CAST")
        fun users() = (Home.list(page, FateHomeUserListFragment::class.java)?.adapter as BaseQuickAdapter<FateUserBean, *>?)
            ?.data?.filter { it.itemType != 2 }.orEmpty()
        Home.untilTrue("users of every age") { users().any { it.userAge > 25 } }
        val home = Home.until("home tab") { Home.find(page.supportFragmentManager, FateHomeListFragment::class.java) }
        Home.tap(home.requireView().findViewById<TextView>(R.id.tvSift))
        val dialog = Home.until("the age filter") { Home.find(home.childFragmentManager, FateSiftDialogFragment::class.java) }
        val ages = dialog.requireView().findViewById<RecyclerView>(R.id.rvSift)
        Home.tap(Home.until("18-25岁") { ages.findViewHolderForAdapterPosition(0)?.itemView })
        Home.tap(dialog.requireView().findViewById(R.id.tvConfirm))
        Home.untilTrue("only 18-25") { users().isNotEmpty() && users().all { it.userAge in 18..25 } }
        assertTrue(users().none { it.userId == 10003L })
        assertEquals("已筛选", home.requireView().findViewById<TextView>(R.id.tvSift).text.toString())
    }

    /**
     * Job 10: the home tab's 附近 asks for the location while it is not allowed; once it is allowed, the tab lists users
     * and takes the name of my city.
     */
    @Test
    fun nearbyTabAsksForTheLocationAndOnceAllowedTakesMyCitysName() {
        for (allowed in listOf(false, true)) {
            if (allowed) org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
            val page = Home.open()
            val home = Home.until("home tab") { Home.find(page.supportFragmentManager, FateHomeListFragment::class.java) }
            val tabs = home.requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout)
            Home.tap(Home.until("附近 tab") { tabs.getTabAt(1)?.view })
            val root = page.window.decorView
            if (!allowed) Home.untilTrue("立即开启定位") { tools.Pages.text(root, "立即开启定位")?.isShown == true }
            else Home.untilTrue("杭州 tab") { tools.Pages.text(tabs, "杭州") != null }
            Home.close()
        }
    }
}
