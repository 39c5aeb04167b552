package com.daltavia.module_riches.viewmodel

import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_common.manager.GlobalAppConfigManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import tools.App
import tools.Backend
import tools.OtherClient
import tools.Wait.until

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
    fun rechargeInfoListsGoodsAndBalance() {
        AppAccountHelper.getAccountInfoBean().userId = 10002
        val vm = RechargeCenterViewModel()
        vm.requestRechargeInfo(true)
        val info = until("recharge info") { vm.mLiveData4RechargeInfo.value }
        assertEquals(listOf(1, 2, 3), info.goodsList!!.map { it.goodsId })
        assertEquals("0", info.myCoins)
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
