package zyxd.fish.live

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backendstub.BackendStub
import backendstub.RoutesProfile
import com.daltavia.pins_mine.activity.MineShareActivity
import com.daltavia.pins_mine.fragment.ShareSearchResultFragment
import com.zysj.tcyda.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import tools.Home
import tools.Home.until
import tools.Home.untilTrue
import tools.OtherClient
import tools.Pages
import com.daltavia.module_riches.activity.RechargeCenterActivity
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.ui.activity.PrivateSetActivity
import zyxd.fish.live.ui.activity.SignTrueLoveActivity
import zyxd.fish.live.ui.fragment.CompanionFragment
import zyxd.fish.live.ui.fragment.GuardFragment
import zyxd.fish.live.ui.fragment.SVipTagFragment
import zyxd.fish.live.ui.fragment.VipTagFragment
import zyxd.fish.live.adapter.VipCenterPrivilegeAdapter
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import androidx.fragment.app.FragmentActivity

/** The Mine tab, its wallet pages, greetings and settings, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MineJobsTest {

    @Before
    fun start() {
        tools.App.signIn(10005)
    }

    @After
    fun leave() = Pages.close()

    /** Back on the Mine tab from a page it opened: the home popups that the page's first return runs (HomeDialog.show)
     *  are answered as the user does: a man closes 今日缘分; a woman refuses the location the first asks for and closes
     *  the new-user guide. */
    private fun backHome(home: zyxd.fish.live.ui.activity.HomePage) {
        Pages.backTo(home)
        fun popup(close: Int) = until("the home popup") {
            org.robolectric.shadows.ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(close) != null }
        }.also { Home.tap(it.findViewById(close)); untilTrue("the home popup closed") { !it.isShowing } }
        if (CacheData.mSex != 0) {
            popup(R.id.chat_up_close)
            return
        }
        Pages.refuseAsked(home)
        Home.decline(home) // the new-user guide, on her first return in this run of the app
    }

    /** Job 61: the Mine tab on HomePage shows the user's own info from the server. */
    @Test
    fun theMineTabShowsMyInfo() {
        val home = Pages.mine("阿宁")
        assertEquals("ID:10005", home.findViewById<TextView>(R.id.myUserId).text.toString())
    }

    /** Job 61: a woman's Mine tab is complete: her goddess-subsidy entry shows, her income row opens her income page,
     *  and 完善资料 (her profile has no avatar yet) opens her info. */
    @Test
    fun aWomansMineTabIsComplete() {
        tools.App.signIn(10006) // 小鹿, a woman
        val home = Pages.mine("小鹿")
        val remind = home.findViewById<View>(R.id.remindLl)
        untilTrue("完善资料 set") { remind.hasOnClickListeners() }
        assertEquals("女神补贴", home.findViewById<TextView>(R.id.myCharmTitle).text.toString())
        assertTrue(Home.tappable(home.findViewById(R.id.myCharmLl)))
        val income = Pages.open(home, home.findViewById(R.id.myGoldLl))
        assertEquals(zyxd.fish.live.web.MyInComeActivity::class.java, income.javaClass)
        backHome(home)
        val info = Pages.open(home, remind)
        assertEquals(zyxd.fish.live.ui.activity.EditMyInfoPage::class.java, info.javaClass)
    }

    /** Job 61: the Mine tab's 我的装扮 opens the app's dress-up page with my items, its 举报中心 the report centre (the
     *  server gives no web address for either). */
    @Test
    fun theDressAndReportRowsOpenTheirPages() {
        val home = Pages.mine("阿宁")
        val dress = Pages.open(home, home.findViewById(R.id.myDressLl))
        assertEquals(zyxd.fish.live.ui.activity.MyDressShowPage::class.java, dress.javaClass)
        until("my items") { Pages.text(dress.findViewById(R.id.dressShowListLl), "星光头像框") }
        backHome(home)
        val report = Pages.open(home, home.findViewById(R.id.myReportLl))
        assertEquals(zyxd.fish.live.ui.activity.ReportCentrePage::class.java, report.javaClass)
        assertEquals("我的举报", report.findViewById<TabLayout>(R.id.reportCentreTab).getTabAt(0)!!.text)
    }

    /** Job 62: the Mine tab's 充值 opens the recharge centre, told where it was opened from, with its goods drawn. */
    @Test
    fun theRechargeRowOpensTheRechargeCentre() {
        val home = Pages.mine("阿宁")
        val page = Pages.open(home, home.findViewById(R.id.myPayLlMan)) as RechargeCenterActivity
        assertEquals("我的页面", page.mSource)
        until("goods") { page.findViewById<RecyclerView>(R.id.rvRechargeCategory)?.takeIf { it.childCount > 0 } }
    }

    /** Job 23: the Mine tab's 编辑, my info's 真爱宣言 row: the vow typed and saved is stored at the server, and my info
     *  shows it when I am back. */
    @Test
    fun aTrueLoveVowIsStoredAndShown() {
        val home = Pages.mine("阿宁")
        val info = Pages.open(home, home.findViewById(R.id.mine_top_btn2))
        untilTrue("my info") { info.findViewById<TextView>(R.id.editNickName).text.toString() == "阿宁" }
        val page = Pages.open(info, info.findViewById(R.id.editLoveSignLl))
        assertEquals(SignTrueLoveActivity::class.java, page.javaClass)
        val vow = "此生唯你" + System.nanoTime() % 100000
        page.findViewById<EditText>(R.id.editSignEdit).setText(vow)
        Home.tap(page.findViewById(R.id.editSave))
        untilTrue("stored") { RoutesProfile.value(10005, "loveSign") == vow }
        assertTrue(page.isFinishing)
        Pages.backTo(info)
        untilTrue("vow shown") { info.findViewById<TextView>(R.id.editLoveSignTv).text.toString() == vow }
    }

    /** Job 23: my info's 真爱宣言 row: a vow cleared (the field's ×) and saved is cleared at the server too, and my
     *  info asks me to write one again. */
    @Test
    fun aClearedTrueLoveVowIsRemoved() {
        val home = Pages.mine("阿宁")
        val info = Pages.open(home, home.findViewById(R.id.mine_top_btn2))
        untilTrue("my info") { info.findViewById<TextView>(R.id.editNickName).text.toString() == "阿宁" }
        val vow = "此生唯你" + System.nanoTime() % 100000
        val first = Pages.open(info, info.findViewById(R.id.editLoveSignLl))
        first.findViewById<EditText>(R.id.editSignEdit).setText(vow)
        Home.tap(first.findViewById(R.id.editSave))
        untilTrue("stored") { RoutesProfile.value(10005, "loveSign") == vow }
        Pages.backTo(info)
        untilTrue("vow shown") { info.findViewById<TextView>(R.id.editLoveSignTv).text.toString() == vow }
        val page = Pages.open(info, info.findViewById(R.id.editLoveSignLl))
        assertEquals(vow, page.findViewById<EditText>(R.id.editSignEdit).text.toString())
        Home.tap(page.findViewById(R.id.editSignClear))
        Home.tap(page.findViewById(R.id.editSave))
        untilTrue("cleared") { RoutesProfile.value(10005, "loveSign") == "" }
        assertTrue(page.isFinishing)
        Pages.backTo(info)
        untilTrue("asked to write one") { info.findViewById<TextView>(R.id.editLoveSignTv).text.toString() == "去完善" }
    }

    /** Job 64: the Mine tab's VIP row opens the VIP page on its SVIP tab, with the tab's privileges and the prices;
     *  opening one, with 支付宝 ticked as the pay type, orders it by 支付宝, unpaid, so I am no member; once the order is
     *  paid (the test's own payment) and I come back, the page shows until when I am. */
    @Test
    fun theVipPageOrdersUnpaidAndShowsAPaidMembership() {
        BackendStub.store().endMembership(10005) // as when the test first ran (a rerun finds the SVIP it paid for)
        val home = Pages.mine("阿宁")
        val page = Pages.open(home, home.findViewById(R.id.myVipLlMan))
        until("prices") { page.findViewById<RecyclerView>(R.id.vip_price_rl).adapter?.itemCount?.takeIf { it > 0 } }
        assertEquals(listOf("每日可多领2倍签到道具"), privileges<SVipTagFragment>(page).filter { it.contains("签到") })
        val before = BackendStub.store().orderNos().size
        Home.tap(page.findViewById(R.id.vip_price_recharge_aliParent)) // the pay type, from 微信 to 支付宝
        fun ticked(check: Int) = org.robolectric.Shadows.shadowOf(page.findViewById<View>(check).background).createdFromResId
        assertEquals(listOf(R.mipmap.check_icon_yellow, R.mipmap.check_bg_empty_1), listOf(ticked(R.id.vip_price_recharge_ali), ticked(R.id.vip_price_recharge_wx)))
        Home.tap(page.findViewById(R.id.open_vip_txt))
        untilTrue("order") { BackendStub.store().orderNos().size == before + 1 }
        assertEquals(15, OtherClient.data("riches/requestUnPaidOrderData", """{"a":10005}""")["c"].asInt) // by 支付宝
        assertFalse(CacheData.rechargeVipSuccess)
        assertEquals("您还不是SVIP会员", page.findViewById<TextView>(R.id.vip_center_time_txt).text.toString())
        BackendStub.store().markPaid(BackendStub.store().orderNos().last())
        page.onBackPressed()
        backHome(home)
        untilTrue("my info again") { CacheData.isSVip }
        val again = Pages.open(home, home.findViewById(R.id.myVipLlMan))
        assertTrue(again.findViewById<TextView>(R.id.vip_center_time_txt).text.startsWith("有效期至"))
    }

    /** Job 64, the VIP tab: tapping it shows VIP's privileges, says what VIP gives and lists the VIP prices. */
    @Test
    fun theVipTabShowsItsPrivilegesAndPrices() {
        val home = Pages.mine("阿宁")
        val page = Pages.open(home, home.findViewById(R.id.myVipLlMan))
        val prices = page.findViewById<RecyclerView>(R.id.vip_price_rl)
        until("SVIP prices") { prices.adapter?.itemCount?.takeIf { it == 1 } }
        Home.tap(page.findViewById<TabLayout>(R.id.vip_tab_layout).getTabAt(0)!!.view)
        until("VIP prices") { prices.adapter?.itemCount?.takeIf { it == 2 } }
        assertEquals("开通VIP会员享专属特权", page.findViewById<TextView>(R.id.vip_center_tag_tip).text.toString())
        assertEquals(listOf("每日可多领1倍签到道具"), privileges<VipTagFragment>(page).filter { it.contains("签到") })
    }

    /** The privileges a VIP page's tab lists, once its first row shows. */
    private inline fun <reified T : Fragment> privileges(page: android.app.Activity): List<String> {
        val rv = until("privileges") {
            (page as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.vip_tag_rv)?.takeIf { it.isShown && Pages.text(it, "VIP身份标识") != null }
        }
        return (rv.adapter as VipCenterPrivilegeAdapter).data.map { it.subtitle.orEmpty() }
    }

    /** Job 23: the Mine tab's 守护 opens 我的伴侣: its guard tab lists who guards her, its partner tab whom she is with. */
    @Test
    fun theCompanionPageListsMyGuardsAndPartners() {
        tools.App.signIn(10004) // 小满, a woman
        OtherClient.post("saveOrders", """{"a":10007,"b":2,"c":11}""") // 大熊 buys coins for the guard's price
        BackendStub.store().markPaid(BackendStub.store().orderNos().last())
        OtherClient.post("call/openGuard", """{"a":10007,"b":10004,"c":7}""") // 大熊 guards her from her profile
        OtherClient.post("im/executeLoveShackConfessions", """{"a":10009,"b":10004,"c":1}""") // 老陈 agrees to her confession
        val home = Pages.mine("小满")
        untilTrue("guards and partners counted") { home.findViewById<TextView>(R.id.myGuardNum).text.toString().toInt() >= 2 }
        val page = Pages.open(home, home.findViewById(R.id.myGuardLl))
        assertEquals("守护我的", page.findViewById<TextView>(R.id.compGuardTxt).text.toString())
        untilTrue("大熊 guards her") { "大熊" in nicks<GuardFragment>(page) }
        Home.tap(page.findViewById(R.id.compLoveTab))
        untilTrue("老陈 her partner") { "老陈" in nicks<CompanionFragment>(page) }
    }

    /** The nicks of the rows a companion page's tab shows. */
    private inline fun <reified T : Fragment> nicks(page: android.app.Activity): List<String> =
        (page as FragmentActivity).supportFragmentManager.fragments.firstOrNull { it.javaClass == T::class.java }
            ?.view?.findViewById<RecyclerView>(R.id.companionRv)?.let { rv ->
                (0 until rv.childCount).map { rv.getChildAt(it) }.filter { it.isShown && it.width > 0 }
                    .map { it.findViewById<TextView>(R.id.companionNick).text.toString() }
            }.orEmpty()

    /** Job 22: the Mine tab's 关注 row lists whom I follow: her row shows her picture and name apart, and opens her
     *  profile. */
    @Test
    fun myFollowsRowOpensHerProfile() {
        OtherClient.post("core/follow", """{"a":10005,"b":[10010]}""") // 阿宁 follows 七七
        val home = Pages.mine("阿宁")
        val page = Pages.open(home, home.findViewById(R.id.myLikeLl))
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        val row = until("七七's row") { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { Pages.text(it, "七七") != null && it.width > 0 } }
        val parts = listOf(R.id.ivAvatar, R.id.tvName).map { row.findViewById<View>(it) }.onEach { assertTrue(Home.tappable(it)) }
            .map { v -> IntArray(2).also { v.getLocationInWindow(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        assertFalse("$parts", android.graphics.Rect.intersects(parts[0], parts[1]))
        val profile = Pages.open(page, row)
        untilTrue("七七's profile") { Pages.text(profile.window.decorView, "七七") != null }
    }

    /** Job 65: the share page finds a user to invite by nick. */
    @Test
    fun theSharePageFindsAUser() {
        // no page of the app opens it (its route /Mine/MineShareActivity has no caller): opened by its route's intent
        val page = Pages.open(android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), MineShareActivity::class.java)) as MineShareActivity
        page.findViewById<EditText>(R.id.shareInput).setText("晚风")
        Home.tap(page.findViewById(R.id.shareSearch))
        val result = page.supportFragmentManager.fragments.filterIsInstance<ShareSearchResultFragment>().first()
        until("found") { result.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount?.takeIf { it == 1 } }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.fragment_container2).visibility)
    }

    /** Job 65: the Mine tab's 每日任务 offers a done task's reward; claiming it credits its coins at the server, and the
     *  task then shows as claimed. */
    @Test
    fun aDoneTasksRewardIsClaimed() {
        // a man whose voice-sign task (done once) is not claimed yet (each run claims one man's); he records a sign
        // (大熊 or 阿宁, whose coins other tests buy too: 阿杰's and 老陈's stay below a gift's price for the chat tests)
        val me = listOf(10007L, 10005L).first { id -> backendstub.RoutesStart.user(id).getAsJsonArray("takenTasks")?.any { it.asString == "2" } != true }
        OtherClient.post("core/modifyUserInfo", """{"a":$me,"voiceSign":"client/sound/${me}_1.m4a","voiceTime":3}""")
        tools.App.signIn(me)
        val home = Pages.mine(backendstub.RoutesStart.user(me).get("nick").asString)
        // the row opens the page once the home page's daily-task request has answered (a tap before then does nothing)
        val opened = Home.openBy(home, home.findViewById(R.id.myDailyLl))
        val held = zyxd.fish.live.data.HomePageData.getDailySign()!!.data // the tasks the page opens on
        val page = Pages.open(opened)
        assertEquals(zyxd.fish.live.ui.activity.DailyRewardActivity::class.java, page.javaClass)
        val tasks = page.findViewById<RecyclerView>(R.id.rvCheckInTask)
        fun task(state: String) = (0 until tasks.childCount).map { tasks.getChildAt(it) }.firstOrNull {
            it.findViewById<TextView>(R.id.rewardTaskTitle).text == "录制语音签名" && it.findViewById<TextView>(R.id.rewardTaskState).text == state
        }
        // the page asks for the tasks again as it shows; a claim answered while that request is out has its refresh dropped
        untilTrue("the page's own tasks") { zyxd.fish.live.data.HomePageData.getDailySign()?.data !== held }
        val coins = BackendStub.store().coins(me)
        Home.tap(until("the reward to claim") { task("领取") })
        until("claimed") { task("已领取") }
        assertEquals(coins + 20, BackendStub.store().coins(me))
    }

    /** Job 66: the Mine tab's 设置 opens settings; its privacy row's location switch is stored at the server. */
    @Test
    fun privacySwitchIsStored() {
        val home = Pages.mine("阿宁")
        val settings = Pages.open(home, home.findViewById(R.id.mySettingLl))
        val page = Pages.open(settings, settings.findViewById(R.id.layout_private))
        assertEquals(PrivateSetActivity::class.java, page.javaClass)
        val shown = com.callenia.baselibrary.utils.Constants.locationSwitch // 0 at first, 1 once a run hid the location
        Home.tap(page.findViewById(R.id.locationSwitch))
        untilTrue("stored") { BackendStub.store().settingsOf(10005).get("d")?.asInt == 1 - shown }
    }
}
