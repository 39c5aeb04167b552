package com.daltavia.module_live

import com.daltavia.module_live.bean.GetLiveRoomListBean
import com.daltavia.module_live.viewmodel.HomeLiveRecommendViewModel
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_common.manager.GlobalAppConfigManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import tools.App
import tools.Backend
import tools.OtherClient
import tools.Wait.until

/** Job 41: the live list shows the rooms other users have started. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HomeLiveJobTest {

    @Test
    fun recommendListShowsStartedLives() {
        GlobalAppConfigManager.updateBaseHttpUrl(Backend.point())
        App.start()
        AppAccountHelper.getAccountInfoBean().userId = 10001
        OtherClient.post("startLive", """{"a":10002,"b":"周末唱歌"}""")

        val vm = HomeLiveRecommendViewModel()
        vm.requestPageData(true)
        @Suppress("UNCHECKED_CAST")
        val rooms = until("live list") { vm.mLiveData4Refresh.value as List<GetLiveRoomListBean.LiveRoom>? }
        assertEquals(listOf(10002L), rooms.map { it.roomId })
        assertEquals("青柠", rooms[0].name)
    }
}
