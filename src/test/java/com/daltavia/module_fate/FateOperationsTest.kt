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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import tools.App
import tools.Wait.untilTrue

/** Job 11 (module side): the home's operations column and online-notify entry follow the app's switch and banner config. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FateOperationsTest {

    @Before
    fun start() = App.start()

    private fun activity() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun maleColumnShowsSwitchedOnEntriesAndGiftBanner() {
        AppAccountHelper.getAccountInfoBean().sexType = 1
        GlobalSwitchHelper.switchConfigFlow.value =
            SwitchConfigBean(matchSwitch = true, maleRewardSwitch = true, newUserGiftBagIcon = "gift.png")
        GlobalBannerHelper.bannerListFlow.value = Gson().fromJson(
            """{"p":[{"img":"b.png","url":"","page":1,"jumpType":0,"showHead":0}]}""", BannerListBean::class.java)
        val activity = activity()
        val layout = OperationsLayout(activity)
        activity.setContentView(layout)
        ShadowLooper.idleMainLooper()
        val kinds = (0 until layout.childCount).map { layout.getChildAt(it).javaClass }
        assertEquals(listOf(FateBannerView::class.java, ImageView::class.java, FastDistributionView::class.java), kinds)

        GlobalSwitchHelper.switchConfigFlow.value = SwitchConfigBean(matchSwitch = false)
        ShadowLooper.idleMainLooper()
        assertEquals(3, layout.childCount)
        assertFalse(layout.getChildAt(2).isVisible)
    }

    @Test
    fun onlineNotifyShowsForWomenWhileItsSwitchIsOn() {
        AppAccountHelper.getAccountInfoBean().sexType = 0
        GlobalSwitchHelper.switchConfigFlow.value = SwitchConfigBean(onlineNotifySwitch = false)
        val activity = activity()
        val view = OnlineNotifyView(activity)
        activity.setContentView(view)
        untilTrue("online notify hidden") { !view.isVisible }
        GlobalSwitchHelper.switchConfigFlow.value = SwitchConfigBean(onlineNotifySwitch = true)
        untilTrue("online notify shown") { view.isVisible }
    }
}
