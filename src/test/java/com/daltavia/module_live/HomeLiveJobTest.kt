package com.daltavia.module_live

import androidx.recyclerview.widget.RecyclerView
import com.daltavia.module_live.adapter.HomeLiveAdapter
import com.daltavia.module_live.fragment.HomeLiveRecommendFragment
import com.zysj.tcyda.R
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

        val activity = App.host(HomeLiveRecommendFragment.newInstance())
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = until("live list") { (list.adapter as HomeLiveAdapter).takeIf { it.data.isNotEmpty() } }
        assertEquals("青柠", adapter.data.single { it.roomId == 10002L }.name) // other tests' lives may share the server
    }
}
