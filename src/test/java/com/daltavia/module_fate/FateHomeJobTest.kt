package com.daltavia.module_fate

import com.daltavia.module_fate.fragment.FateHomeUserListFragment
import com.daltavia.module_fate.pins.bean.FateUserBean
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
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import android.location.Location
import android.location.LocationManager
import backendstub.RoutesStart
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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
    }

    /** Job 10: a man's home list holds women only; its 缘分筛选 opens the age filter, and 18-25岁 and 确定 leave only women of that age. */
    @Test
    fun siftDialogFiltersTheHomeListByAge() {
        App.signIn(10005) // 阿宁, a man: the filter is offered to men
        val page = Home.open()
        @Suppress("UNCHECKED_CAST")
        fun users() = (Home.list(page, FateHomeUserListFragment::class.java)?.adapter as BaseQuickAdapter<FateUserBean, *>?)
            ?.data?.filter { it.itemType != 2 }.orEmpty()
        Home.untilTrue("women of every age") { users().any { it.userAge > 25 } }
        assertTrue(users().all { it.userSex == 0 })
        val home = Home.until("home tab") { Home.find(page.supportFragmentManager, FateHomeListFragment::class.java) }
        Home.tap(home.requireView().findViewById<TextView>(R.id.tvSift))
        val dialog = Home.until("the age filter") { Home.find(home.childFragmentManager, FateSiftDialogFragment::class.java) }
        val ages = dialog.requireView().findViewById<RecyclerView>(R.id.rvSift)
        Home.tap(Home.until("18-25岁") { ages.findViewHolderForAdapterPosition(0)?.itemView })
        Home.tap(dialog.requireView().findViewById(R.id.tvConfirm))
        Home.untilTrue("only 18-25") { users().isNotEmpty() && users().all { it.userAge in 18..25 } }
        assertTrue(users().none { it.userId == 10004L || it.userSex != 0 })
        assertEquals("已筛选", home.requireView().findViewById<TextView>(R.id.tvSift).text.toString())
    }

    /**
     * Job 10: the home tab's 附近 asks for the location; refused, its dialog's 去开启 opens the settings page; once the
     * user allows it there, it uploads where the device is (重庆), takes that city's name, and lists the users nearest first, where 新人 lists the latest registered first.
     * A woman's lists, each of them, hold men only.
     */
    @Test
    fun nearbyTabUploadsTheLocationOnceAllowedAndListsByTab() {
        App.signIn(10008) // 木木 of 长沙
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { longitude = 106.5; latitude = 29.6 })
        val page = Home.open()
        val home = Home.until("home tab") { Home.find(page.supportFragmentManager, FateHomeListFragment::class.java) }
        val tabs = home.requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout)
        Home.untilTrue("推荐: men only") { shown(home).let { it.isNotEmpty() && it.all { u -> u.userSex == 1 } } }
        Home.tap(Home.until("附近 tab") { tabs.getTabAt(1)?.view })
        Home.tap(Home.until("立即开启定位") { tools.Pages.text(page.window.decorView, "立即开启定位")?.takeIf { it.isShown } })
        // the user refuses it in the system's dialog (not to be asked again)
        val asked = Home.started(page)
        shadowOf(page).receiveResult(asked, android.app.Activity.RESULT_OK, android.content.Intent()
            .putExtra(RequestMultiplePermissions.EXTRA_PERMISSIONS, asked.getStringArrayExtra(RequestMultiplePermissions.EXTRA_PERMISSIONS))
            .putExtra(RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS, intArrayOf(PackageManager.PERMISSION_DENIED)))
        // the refused-location dialog's 去开启 opens the app's settings page, where the user allows it
        val dialog = Home.until("the refused-location dialog") {
            Home.find(home.childFragmentManager, com.daltavia.module_fate.dialog.FatePositionPermissionsDialogFragment::class.java)
        }
        Home.tap(dialog.requireView().findViewById<TextView>(R.id.tvConfirm).also { assertEquals("去开启", it.text.toString()) })
        val settings = Home.started(page)
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(page).receiveResult(settings, android.app.Activity.RESULT_CANCELED, null)
        Home.untilTrue("重庆 tab") { tools.Pages.text(tabs, "重庆") != null }
        assertEquals("106.5,29.6", RoutesStart.user(10008).get("location").asString)
        Home.untilTrue("老陈 of 重庆 before 大熊 of 西安") { shownUsers(home).filter { it == 10007L || it == 10009L } == listOf(10009L, 10007L) }
        assertTrue(shown(home).all { it.userSex == 1 })
        Home.tap(Home.until("新人 tab") { tabs.getTabAt(2)?.view })
        Home.untilTrue("the latest registered first") { shownUsers(home).let { it.isNotEmpty() && it == it.sortedDescending() } }
        assertTrue(shown(home).all { it.userSex == 1 })
    }

    /** The users listed on the home tab's shown list. */
    @Suppress("UNCHECKED_CAST")
    private fun shown(home: FateHomeListFragment): List<FateUserBean> = home.childFragmentManager.fragments
        .filterIsInstance<FateHomeUserListFragment>().firstOrNull { it.view?.isShown == true }
        ?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.let { it.adapter as BaseQuickAdapter<FateUserBean, *> }
        ?.data?.filter { it.itemType != 2 }.orEmpty()

    private fun shownUsers(home: FateHomeListFragment): List<Long> = shown(home).map { it.userId }

    /** Job 11: the banner among the home list's users opens the page it names (the seed's: the VIP centre). */
    @Test
    fun aHomeListBannerOpensItsPage() {
        val page = Home.open()
        val rv = Home.until("home list") { Home.list(page, FateHomeUserListFragment::class.java) }
        @Suppress("UNCHECKED_CAST")
        val banner = Home.until("the banner row") {
            val at = (rv.adapter as BaseQuickAdapter<FateUserBean, *>?)?.data?.indexOfFirst { it.itemType == 2 } ?: -1
            if (at < 0) null else rv.findViewHolderForAdapterPosition(at)?.itemView?.findViewById<android.view.View>(R.id.ivBanner)
                ?.takeIf { Home.tappable(it) } ?: null.also { rv.scrollToPosition(at) }
        }
        val vip = tools.Pages.open(page, banner)
        assertEquals(zyxd.fish.live.ui.activity.VipMemberCenterActivity::class.java, vip.javaClass)
        tools.Pages.close()
    }
}
