package com.daltavia.module_riches.viewmodel

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.module_riches.activity.RechargeCenterActivity
import com.daltavia.pins_account.helper.AppAccountHelper
import com.zysj.tcyda.R
import com.daltavia.pins_common.manager.GlobalAppConfigManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import tools.App
import tools.Backend
import tools.OtherClient
import tools.Wait.until
import tools.Wait.untilTrue

/** Job 62: the recharge centre lists the server's goods and checks before paying. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RechargeCenterJobTest {

    @Before
    fun start() {
        GlobalAppConfigManager.updateBaseHttpUrl(Backend.point())
        App.start()
    }

    @Test
    fun rechargeCentreListsGoodsAndAsksBeforePayingOverAnUnpaidOrder() {
        AppAccountHelper.getAccountInfoBean().userId = 10003
        OtherClient.post("saveOrders", """{"a":10003,"b":1,"c":11}""")
        val activity = Robolectric.buildActivity(RechargeCenterActivity::class.java).setup().get()
        val goods = activity.findViewById<RecyclerView>(R.id.rvRechargeCategory)
        untilTrue("goods") { (goods.adapter?.itemCount ?: 0) == 3 }
        // the balance the server holds (other classes' tests may have paid this user coins)
        assertEquals(backendstub.BackendStub.store().coins(10003).toString(), activity.findViewById<TextView>(R.id.tvMyCoins).text.toString())
        activity.findViewById<View>(R.id.btnGotoPay).performClick()
        until("pre-check dialog") { activity.supportFragmentManager.findFragmentByTag("PreCheckResultDialog") }
    }

    @Test
    fun preCheckPointsOutAnUnpaidOrder() {
        AppAccountHelper.getAccountInfoBean().userId = 10004
        OtherClient.post("saveOrders", """{"a":10004,"b":2,"c":11}""")
        val vm = RechargeCenterViewModel()
        vm.requestRechargeInfo()
        val info = until("recharge info") { vm.mLiveData4RechargeInfo.value }
        assertTrue(info.hasNonPayOrder)
        vm.onItemSingleChoice(1)
        vm.payPreCheck(11)
        val check = until("pre-check") { vm.mLiveData4PreCheckResult.value }
        assertTrue(check.title.isNotBlank())
    }
}
