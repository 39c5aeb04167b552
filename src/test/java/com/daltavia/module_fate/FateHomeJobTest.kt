package com.daltavia.module_fate

import com.daltavia.module_fate.fragment.FateHomeUserListFragment
import com.daltavia.module_fate.pins.bean.FateUserBean
import com.daltavia.module_fate.viewmodel.FateHomeViewModel
import com.daltavia.module_fate.viewmodel.FateUserListViewModel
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
import tools.Wait.until

/** Jobs 10 and 11: the home tab lists users by tab and age filter, under its top menu. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FateHomeJobTest {

    @Before
    fun login() {
        GlobalAppConfigManager.updateBaseHttpUrl(Backend.point())
        App.start()
        AppAccountHelper.getAccountInfoBean().userId = 10001
    }

    @Test
    fun recommendTabListsOtherUsers() {
        val vm = FateUserListViewModel()
        vm.initTabInfo(1)
        vm.loadData(true)
        @Suppress("UNCHECKED_CAST")
        val list = until("user list") { vm.mLiveData4Refresh.value as List<FateUserBean>? }
        val ids = list.map { it.userId }
        assertTrue(ids.containsAll(listOf(10002L, 10003L, 10004L)) && 10001L !in ids)
    }

    @Test
    fun homeTopMenuAndTabsComeFromServer() {
        val vm = FateHomeViewModel()
        vm.requestHomeTopMenuList()
        vm.requestHomeTableList()
        val menu = until("top menu") { vm.mLiveData4tHomeMenu.value?.a }
        assertEquals(listOf("直播", "充值"), menu.map { it.title })
        val tabs = until("home tabs") { vm.homeTableFlow.value.takeIf { it.isNotEmpty() } }
        assertEquals(listOf(1, 2, 3), tabs.map { it.a })
    }

    @Test
    fun nearbyTabSwitchesToTheUsersCity() {
        val vm = FateHomeViewModel()
        vm.requestUpdateNearbyTab()
        val tab = until("nearby tab") { vm.updateNearbyTabFlow.value }
        assertEquals(2, tab.a)
        assertEquals("杭州", tab.b)
    }

    @Test
    fun ageFilterKeepsOnlyChosenAgeStages() {
        val vm = FateUserListViewModel()
        vm.updateAgeFilterList(listOf(1))
        vm.loadData(true)
        @Suppress("UNCHECKED_CAST")
        val list = until("filtered list") { vm.mLiveData4Refresh.value as List<FateUserBean>? }
        assertTrue(list.isNotEmpty() && list.all { it.userAge in 18..25 })
        assertTrue(list.none { it.userId == 10003L })
    }

    @Test
    fun nearbyTabWithoutLocationAsksForIt() {
        val vm = FateUserListViewModel()
        vm.initTabInfo(2)
        vm.loadData(true)
        val error = until("nearby error") { vm.mLiveData4DataErrorOrEmpty.value }
        assertEquals(FateHomeUserListFragment.POSITIONING_PERMISSION_NOT_ENABLED_CODE, error.first)
    }
}
