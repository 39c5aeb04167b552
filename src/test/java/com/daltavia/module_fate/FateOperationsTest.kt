package com.daltavia.module_fate

import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.daltavia.module_fate.widget.FastDistributionView
import com.daltavia.module_fate.widget.FateBannerView
import com.daltavia.module_fate.widget.OnlineNotifyView
import com.daltavia.module_fate.widget.operations.OperationsLayout
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_appconfig.bean.BannerListBean
import com.daltavia.pins_appconfig.bean.SwitchConfigBean
import com.daltavia.pins_appconfig.helper.GlobalBannerHelper
import com.daltavia.pins_appconfig.helper.GlobalSwitchHelper
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Before
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltavia.module_fate.fragment.FateHomeUserListFragment
import com.daltavia.module_fate.pins.bean.FateUserBean
import tools.Home
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import org.robolectric.android.controller.ActivityController
import tools.App
import tools.Wait.untilTrue

/** Job 11 (module side): the home's operations column and online-notify entry follow the app's switch and banner config. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FateOperationsTest {

    @Before
    fun start() = App.signIn(10001)

    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun leave() {
        opened.forEach { it.pause().stop().destroy() }
        Home.close()
        AppAccountHelper.getAccountInfoBean().sexType = 0 // the account's default, as the other tests sign in
    }

    /** Job 11: the home page loads the server's operations banners; the home list shows its banner row among the users. */
    @Test
    fun homeListShowsTheServersBanner() {
        val page = Home.open()
        val row = Home.until("the banner row") {
            @Suppress("UNCHECKED_CAST")
            (Home.list(page, FateHomeUserListFragment::class.java)?.adapter as BaseQuickAdapter<FateUserBean, *>?)
                ?.data?.firstOrNull { it.itemType == 2 }
        }
        assertEquals(listOf("https://img.example/banner/home-recharge.png"), row.homePageBanner!!.map { it.img })
    }

    /** The online-notify switch comes with the server's home switches (l), which HomePage loads: it shows to women, not to men. */
    @Test
    fun onlineNotifyShowsForWomenOnceTheHomePageLoadedTheSwitches() {
        for ((user, sex) in listOf(10001L to 0, 10005L to 1)) {
            App.signIn(user)
            AppAccountHelper.getAccountInfoBean().sexType = sex
            GlobalSwitchHelper.switchConfigFlow.value = null // as a new start of the app has it
            Home.open()
            Home.untilTrue("the home switches") { GlobalSwitchHelper.switchConfigFlow.value != null }
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { opened += it }.setup().get()
            val view = OnlineNotifyView(activity) // no page of the app places it
            activity.setContentView(view)
            if (sex == 0) Home.untilTrue("shown to a woman") { view.isVisible }
            else Home.untilTrue("hidden from a man") { !view.isVisible }
            Home.close()
        }
    }
}
