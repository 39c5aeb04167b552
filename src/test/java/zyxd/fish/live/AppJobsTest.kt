package zyxd.fish.live

import backendstub.BackendStub
import com.daltavia.pins_common.router.service.IAppService
import com.daltavia.pins_common.router.service.IPayManagerService
import com.therouter.TheRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import tools.Backend
import tools.Wait.untilTrue
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.router.AppModuleService
import zyxd.fish.live.router.AppPayManagerService

/** The app's own start: the manifest's App, its router services, the splash page, and paying through them. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppJobsTest {

    @Before
    fun start() {
        Backend.point()
        tools.App.start()
    }

    /** Job 1: App starts from the manifest and registers its services (the splash's agreement: StartJobsTest). */
    @Test
    fun appStartsAndRegistersItsServices() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        assertTrue(TheRouter.get(IAppService::class.java) is AppModuleService)
    }

    /** Job 62: the recharge page's payment goes to an order at the server, which stays unpaid. */
    @Test
    fun aRechargePaymentIsOrderedAndAnsweredUnpaid() {
        CacheData.mUserId = 10005
        val pay = TheRouter.get(IPayManagerService::class.java)
        assertTrue(pay is AppPayManagerService)
        val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val before = BackendStub.store().orderNos().size
        var result = -1
        pay!!.paymentOrder(activity, 1, 11, "", "充值页面") { result = it }
        untilTrue("pay answer") { result != -1 }
        assertEquals(0, result)
        assertEquals(before + 1, BackendStub.store().orderNos().size)
    }
}
