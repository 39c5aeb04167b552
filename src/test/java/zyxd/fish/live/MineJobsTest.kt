package zyxd.fish.live

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backendstub.BackendStub
import com.daltavia.pins_common.router.service.IAppService
import com.daltavia.pins_mine.activity.MineShareActivity
import com.daltavia.pins_mine.fragment.ShareSearchResultFragment
import com.therouter.TheRouter
import com.zysj.tcyda.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import tools.Wait.until
import tools.Wait.untilTrue
import zyxd.fish.live.adapter.HelloHiAdapter
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.mvp.presenter.EditMyInfoPresenter
import zyxd.fish.live.ui.activity.EditHelloHiActivity
import zyxd.fish.live.ui.activity.PrivateSetActivity
import zyxd.fish.live.ui.activity.SettingActivity
import zyxd.fish.live.ui.activity.VipMemberCenterActivity
import zyxd.fish.live.ui.fragment.MineFragment

/** The Mine tab, its wallet pages, greetings and settings, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MineJobsTest {

    @Before
    fun start() {
        tools.App.signIn(10005)
    }

    /** Job 61: the Mine tab shows the user's own info from the server. */
    @Test
    fun theMineTabShowsMyInfo() {
        val activity = tools.App.host(MineFragment())
        EditMyInfoPresenter().requestMineUserInfo() // what HomePage does when the tab asks for it
        untilTrue("nick") { activity.findViewById<TextView>(R.id.myUserName)?.text.toString() == "阿宁" }
        assertEquals("ID:10005", activity.findViewById<TextView>(R.id.myUserId).text.toString())
    }

    /** Job 13: the home list's hello goes through the app's service to the server. */
    @Test
    fun aHelloReachesTheServer() {
        Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup()
        var ok: Boolean? = null
        TheRouter.get(IAppService::class.java)!!.sayHello(10001, "", "") { ok = it }
        untilTrue("answer") { ok != null }
        assertTrue(ok!!)
        assertTrue(BackendStub.store().greeted(10005, 10001))
    }

    /** Job 64: the VIP page shows its prices and opening one orders it, unpaid. */
    @Test
    fun theVipPageOrdersUnpaid() {
        val page = Robolectric.buildActivity(VipMemberCenterActivity::class.java).setup().get()
        until("prices") { page.findViewById<RecyclerView>(R.id.vip_price_rl).adapter?.itemCount?.takeIf { it > 0 } }
        val before = BackendStub.store().orderNos().size
        page.findViewById<View>(R.id.open_vip_txt).performClick()
        untilTrue("order") { BackendStub.store().orderNos().size == before + 1 }
        assertFalse(CacheData.rechargeVipSuccess)
    }

    /** Job 65: the share page finds a user to invite by nick. */
    @Test
    fun theSharePageFindsAUser() {
        val page = Robolectric.buildActivity(MineShareActivity::class.java).setup().get()
        page.findViewById<EditText>(R.id.shareInput).setText("晚风")
        page.findViewById<View>(R.id.shareSearch).performClick()
        val result = page.supportFragmentManager.fragments.filterIsInstance<ShareSearchResultFragment>().first()
        until("found") { result.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount?.takeIf { it == 1 } }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.fragment_container2).visibility)
    }

    /** Job 66: settings open the privacy page, whose location switch is stored at the server. */
    @Test
    fun privacySwitchIsStored() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.layout_private).performClick()
        val next = shadowOf(settings).nextStartedActivity
        assertEquals(PrivateSetActivity::class.java.name, next.component!!.className)
        val page = Robolectric.buildActivity(PrivateSetActivity::class.java, next).setup().get()
        page.findViewById<View>(R.id.locationSwitch).performClick()
        untilTrue("stored") { BackendStub.store().settingsOf(10005).has("d") }
        assertEquals(1, BackendStub.store().settingsOf(10005).get("d").asInt)
    }

    /** Job 14: a text greeting typed on the greeting page is saved and listed. */
    @Test
    fun aTextGreetingIsSavedAndListed() {
        val page = Robolectric.buildActivity(EditHelloHiActivity::class.java, Intent()).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.editHiRl)
        page.findViewById<EditText>(R.id.editHiTxt).setText("你好呀")
        page.findViewById<View>(R.id.editHiSave).performClick()
        untilTrue("listed") { (list.adapter as HelloHiAdapter).data.map { it.c } == listOf("你好呀") }
    }
}
