package zyxd.fish.live

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import backendstub.BackendStub
import backendstub.RoutesStart
import com.daltavia.pins_appconfig.helper.GlobalHtmlHelper
import com.zysj.tcyda.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import tools.Home
import tools.Home.until
import tools.Home.untilTrue
import tools.Pages
import zyxd.fish.live.page.NotifyMsgPage
import zyxd.fish.live.ui.activity.AboutAppActivity
import zyxd.fish.live.ui.activity.AccountChangeActivity
import zyxd.fish.live.ui.activity.ChangePhoneActivity
import zyxd.fish.live.ui.activity.FateAngelSetActivity
import zyxd.fish.live.ui.activity.HelpActivity
import zyxd.fish.live.ui.activity.VisualSettingActivity
import com.callenia.baselibrary.widget.datepicker.widget.WheelView

/** Job 66: the rows of Settings (Mine tab → 设置), each opening its page, which shows and stores what the user sets. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SettingsJobsTest {
    private val me = 10009L // 老陈, a man

    @Before
    fun start() = tools.App.signIn(me)

    @After
    fun leave() = Pages.close()

    /** HomePage's Mine tab and its 设置. */
    private fun settings(nick: String = "老陈"): Activity {
        val home = Pages.mine(nick)
        return Pages.open(home, home.findViewById(R.id.mySettingLl))
    }

    /** The page that the Settings row [row] opens. */
    private fun row(row: Int, settings: Activity = settings()): Activity = Pages.open(settings, settings.findViewById(row))

    private fun icon(v: View) = ((v as ImageView).drawable ?: v.background)?.let { shadowOf(it).createdFromResId } ?: 0

    private fun toast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(com.callenia.baselibrary.R.id.tv_prompt)?.text?.toString()

    /** 关于我们 shows the app's version; the server knows a newer one, so the update row is marked, and 版本检测 starts
     *  the update to it from where the server says its package lies. */
    @Test
    fun aboutShowsTheVersionAndTheUpdateMark() {
        val settings = settings()
        untilTrue("the version checked") { settings.findViewById<View>(R.id.aboutUsToast).visibility == View.VISIBLE }
        val about = row(R.id.layout_about_app, settings) as AboutAppActivity
        assertEquals("关于我们", about.findViewById<TextView>(R.id.topViewTitle).text.toString())
        assertEquals("版本号:1", about.findViewById<TextView>(R.id.version_code).text.toString())
        assertEquals(View.VISIBLE, about.findViewById<View>(R.id.aboutUsCheckUpdateVersionBg).visibility)
        Home.tap(about.findViewById(R.id.layout_app_update))
        // the updater (a stand-in: nothing is installed here) is handed the seed's latest version's package
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("UpdateManager").any { it.msg.endsWith("/release/3.4.51.apk") })
    }

    /** 消息通知: the red-envelope voice switch is stored at the server, and then shows the new state. */
    @Test
    fun notificationsStoreTheRedEnvelopeVoiceSwitch() {
        val page = row(R.id.notifyMsgLayout) as NotifyMsgPage
        val on = !com.callenia.baselibrary.utils.CacheData.redvoice
        val switch = page.findViewById<View>(R.id.redvoiceSwitch)
        Home.tap(switch)
        untilTrue("stored") { BackendStub.store().settingsOf(me).get("o")?.asBoolean == on }
        untilTrue("shown") { icon(switch) == if (on) R.mipmap.setting_open else R.mipmap.setting_close }
    }

    /** 消息通知: the message-notice switch and the message float's switch each turn over on a tap, and keep it. */
    @Test
    fun notificationsTurnTheMessageSwitchesOver() {
        val page = row(R.id.notifyMsgLayout) as NotifyMsgPage
        for (id in listOf(R.id.messageNotifySwitch, R.id.appPushSwitch)) {
            val switch = page.findViewById<View>(id)
            val was = icon(switch)
            Home.tap(switch)
            assertEquals(if (was == R.mipmap.setting_open) R.mipmap.setting_close else R.mipmap.setting_open, icon(switch))
        }
        val on = icon(page.findViewById(R.id.messageNotifySwitch)) == R.mipmap.setting_open
        assertEquals(on, com.callenia.baselibrary.utils.AppUtils.isOpenMsgNotify()) // the ring of a message heeds it
        assertEquals(icon(page.findViewById(R.id.appPushSwitch)) == R.mipmap.setting_open,
            com.callenia.baselibrary.utils.AppUtils.isOpenAppPush()) // the message float heeds it
    }

    /** 缘分天使 (消息设置): the system-message switch shows the server's state; a tap turns it over there and on screen. */
    @Test
    fun messageSettingsTurnSystemMessagesOver() {
        tools.OtherClient.post("updateSayHello", """{"userId":$me,"k":1}""") // turned on earlier, e.g. on another device
        val was = BackendStub.store().settingsOf(me).get("k")?.asInt ?: 0
        val page = row(R.id.CommonUse) as FateAngelSetActivity
        val switch = page.findViewById<View>(R.id.angelAuthSwitch2)
        untilTrue("the server's state") { icon(switch) == if (was == 1) R.mipmap.setting_open else R.mipmap.setting_close }
        Home.tap(switch)
        untilTrue("stored") { BackendStub.store().settingsOf(me).get("k")?.asInt == 1 - was }
        untilTrue("shown") { icon(switch) == if (was == 0) R.mipmap.setting_open else R.mipmap.setting_close }
    }

    /** 绑定手机 shows my phone; 更换 binds a new one with the code the server sent to it, and the page then shows it. */
    @Test
    fun thePhoneIsChangedWithAnSmsCode() {
        val old = RoutesStart.user(me).get("phone").asString
        val phone = if (old == "13900000009") "13800000009" else "13900000009"
        val account = row(R.id.bind_phone_ll) as AccountChangeActivity
        val shown = account.findViewById<TextView>(R.id.account_change_phone)
        untilTrue("my phone") { shown.text.toString() == old }
        val change = Pages.open(account, account.findViewById(R.id.change_phone_btn)) as ChangePhoneActivity
        val send = change.findViewById<View>(R.id.phoneVerifySendCode)
        untilTrue("the page loaded") { send.hasOnClickListeners() }
        change.findViewById<EditText>(R.id.phoneVerifyNumInput).setText(phone)
        Home.tap(send)
        val code = until("the code") { BackendStub.store().codeFor(phone) }
        change.findViewById<EditText>(R.id.phoneVerifyCodeInput).setText(code)
        Home.tap(change.findViewById(R.id.phoneVerifySubmit))
        untilTrue("changed") { change.isFinishing }
        assertEquals("修改号码成功", toast())
        assertEquals(phone, RoutesStart.user(me).get("phone").asString)
        Pages.backTo(account)
        untilTrue("the new phone shown") { shown.text.toString() == phone }
    }

    /** 帮助与反馈: a feedback with its kind and text is filed at the server. */
    @Test
    fun feedbackIsFiled() {
        val help = row(R.id.layout_help_and_feedback) as HelpActivity
        tools.Home.tap(help.findViewById<CheckBox>(R.id.check_two))
        help.findViewById<EditText>(R.id.et_reason).setText("消息列表滑动时很卡顿")
        Home.tap(help.findViewById(R.id.btn_commit))
        untilTrue("filed") { help.isFinishing }
        assertEquals("反馈成功", toast())
        val report = RoutesStart.user(me).getAsJsonArray("reports").last().asJsonObject
        assertEquals("卡顿", report.get("type").asString)
        assertEquals("消息列表滑动时很卡顿", report.get("content").asString)
    }

    /** 收费设置: a woman picks her message price on the wheel; the server keeps it, and the page shows it with a change less left. */
    @Test
    fun aWomanSetsHerMessagePrice() {
        tools.App.signIn(10010)
        val page = row(R.id.layout_price_set, settings("七七")) as VisualSettingActivity
        val price = page.findViewById<TextView>(R.id.sfmessage_tv)
        val left = page.findViewById<TextView>(R.id.msg_set_times)
        untilTrue("my price") { price.text.isNotEmpty() }
        val changes = left.text.toString()
        val (coins, label) = if (price.text.toString() == "20金币/条") 10L to "10金币/条" else 20L to "20金币/条"
        Home.tap(page.findViewById(R.id.lin_sfmsg))
        val wheel = until("the wheel") { views(page.window.decorView).filterIsInstance<WheelView>().firstOrNull() }
        val choice = until(label) { views(wheel).firstOrNull { it is TextView && it.text.toString() == label && it.width > 0 } }
        wheel.performItemClick(choice, wheel.getPositionForView(choice), 0)
        Home.tap(Pages.text(page.window.decorView, "确定")!!)
        untilTrue("the new price shown") { price.text.toString() == label }
        assertEquals(coins, RoutesStart.user(10010).getAsJsonObject("prices").get("f").asLong)
        untilTrue("a change less") { left.text.toString() == "${changes.removeSuffix("次").toInt() - 1}次" }
    }

    /** 个人信息收集清单 opens the server's page (core/getHtmlUrl) in the app's web page. */
    @Test
    fun thePersonalInfoListOpensItsPage() {
        val settings = settings()
        untilTrue("the pages' links") { GlobalHtmlHelper.getPersonalInfoUrl().isNotEmpty() }
        val page = row(R.id.useListLayout, settings)
        val web = until("the web view") { views(page.window.decorView).filterIsInstance<WebView>().firstOrNull() }
        untilTrue("the page loaded") { shadowOf(web).lastLoadedUrl?.endsWith("/h5/personalInfoUrl") == true }
    }

    private fun views(v: View): List<View> =
        listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
