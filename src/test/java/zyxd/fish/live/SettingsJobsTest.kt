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
import zyxd.fish.live.ui.activity.SetContactInformationActivity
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

    /** The colour that a switch shows: its picture's (a placeholder of one colour). */
    private fun colour(v: View): Int = when (val d = (v as ImageView).drawable ?: v.background) {
        is android.graphics.drawable.BitmapDrawable -> d.bitmap.getPixel(d.bitmap.width / 2, d.bitmap.height / 2)
        is android.graphics.drawable.ColorDrawable -> d.color
        else -> 0
    }
    private val open get() = colour(ImageView(org.robolectric.RuntimeEnvironment.getApplication()).apply { setImageResource(R.mipmap.setting_open) })
    private val closed get() = colour(ImageView(org.robolectric.RuntimeEnvironment.getApplication()).apply { setImageResource(R.mipmap.setting_close) })

    /** The word of a switch's row. */
    private fun word(switch: View) = ((switch.parent as android.view.ViewGroup).getChildAt(0) as TextView).text.toString()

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

    /** 消息通知: each switch stands in a row with its word; a tap turns its picture to the other colour, and the phone (the
     *  message float's and the message ring's switches) or the server (the red-envelope voice) keeps the new state. */
    @Test
    fun notificationsTurnEachSwitchOver() {
        val page = row(R.id.notifyMsgLayout) as NotifyMsgPage
        org.junit.Assert.assertNotEquals("on and off look alike", open, closed)
        for ((id, word) in listOf(R.id.appPushSwitch to "消息浮窗", R.id.messageNotifySwitch to "消息通知", R.id.redvoiceSwitch to "红包语音")) {
            val switch = page.findViewById<View>(id)
            assertEquals(word, word(switch))
            val was = colour(switch)
            Home.tap(switch)
            untilTrue("$word turned over") { colour(switch) == if (was == open) closed else open }
        }
        fun on(id: Int) = colour(page.findViewById(id)) == open
        assertEquals(on(R.id.messageNotifySwitch), com.callenia.baselibrary.utils.AppUtils.isOpenMsgNotify()) // the ring of a message heeds it
        assertEquals(on(R.id.appPushSwitch), com.callenia.baselibrary.utils.AppUtils.isOpenAppPush()) // the message float heeds it
        assertEquals(on(R.id.redvoiceSwitch), BackendStub.store().settingsOf(me).get("o")?.asBoolean)
    }

    /** 缘分天使 (消息设置): each switch stands in a row with its word; the system-message and the official secretary's switches
     *  show the server's state, and a tap on each (the secretary's: on its row) turns it over there and to the other colour on
     *  screen. */
    @Test
    fun messageSettingsTurnSystemMessagesOver() {
        tools.OtherClient.post("updateSayHello", """{"userId":$me,"k":1}""") // turned on earlier, e.g. on another device
        val page = row(R.id.CommonUse) as FateAngelSetActivity
        assertEquals("缘分天使", word(page.findViewById(R.id.angelAuthSwitch)))
        for ((key, tap, switch, name) in listOf(Quad("k", R.id.angelAuthSwitch2, R.id.angelAuthSwitch2, "系统消息"),
                Quad("n", R.id.switchSystemSecretaryParent, R.id.switchSystemSecretaryIcon, "官方小秘书"))) {
            val was = BackendStub.store().settingsOf(me).get(key)?.asInt ?: 0
            val shown = page.findViewById<View>(switch)
            assertEquals(name, word(shown))
            untilTrue("$name: the server's state") { colour(shown) == if (was == 1) open else closed }
            Home.tap(page.findViewById(tap))
            untilTrue("$name stored") { BackendStub.store().settingsOf(me).get(key)?.asInt == 1 - was }
            untilTrue("$name shown") { colour(shown) == if (was == 0) open else closed }
        }
    }
    private data class Quad(val key: String, val tap: Int, val switch: Int, val name: String)

    /** 缘分天使 (消息设置): with the fate switch off, a tap on it turns it on at the server (SayHelloInfo h). */
    @Test
    fun messageSettingsTurnTheFateSwitchOn() {
        tools.OtherClient.post("updateSayHello", """{"userId":$me,"h":0}""") // turned off earlier, e.g. on another device
        val page = row(R.id.CommonUse) as FateAngelSetActivity
        val switch = page.findViewById<View>(R.id.angelAuthSwitch)
        assertEquals("缘分天使", word(switch))
        Home.tap(switch)
        untilTrue("缘分天使 stored on") { BackendStub.store().settingsOf(me).get("h")?.asInt == 1 }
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

    /** 隐私设置 → 交换联系方式: a woman binds the phone that she exchanges, with the code that the server sent to it (a wrong
     *  code first, which is refused); then in
     *  收费设置 she picks her message price and her contact's price, each by touching its row on the wheel; the server keeps
     *  both, and the page shows them, with a change of the message price less left. */
    @Test
    fun aWomanSetsHerContactAndItsPrice() {
        tools.App.signIn(10010)
        val settings = settings("七七")
        val contact = row(R.id.layoutExchangeContact, row(R.id.layout_private, settings)) as SetContactInformationActivity
        val phone = if (RoutesStart.user(10010).get("contactPhone")?.asString == "13900000010") "13700000010" else "13900000010"
        val bind = Pages.open(contact, contact.findViewById(R.id.tv_set_phone_number))
        bind.findViewById<EditText>(R.id.phoneVerifyNumInput).setText(phone)
        Home.tap(bind.findViewById(R.id.phoneVerifySendCode))
        val code = until("the code") { BackendStub.store().codeFor(phone) }
        // a wrong code (the server's are 1000 to 9999) is refused with the server's word: nothing is bound or kept
        val (cached, stored) = zyxd.fish.live.data.CacheData.setPhoneNumber to RoutesStart.user(10010).get("contactPhone")
        bind.findViewById<EditText>(R.id.phoneVerifyCodeInput).setText("0000")
        Home.tap(bind.findViewById(R.id.phoneVerifySubmit))
        untilTrue("refused") { toast() == "验证码错误" }
        assertTrue(!bind.isFinishing)
        assertEquals(cached, zyxd.fish.live.data.CacheData.setPhoneNumber)
        assertEquals(stored, RoutesStart.user(10010).get("contactPhone"))
        bind.findViewById<EditText>(R.id.phoneVerifyCodeInput).setText(code)
        Home.tap(bind.findViewById(R.id.phoneVerifySubmit))
        untilTrue("bound") { bind.isFinishing }
        assertEquals("手机号绑定成功", toast())
        assertEquals(phone, RoutesStart.user(10010).get("contactPhone").asString)
        Pages.backTo(contact)
        assertEquals(phone, contact.findViewById<TextView>(R.id.tv_set_phone_number).text.toString())

        val page = row(R.id.layout_price_set, settings) as VisualSettingActivity
        val price = page.findViewById<TextView>(R.id.sfmessage_tv)
        val left = page.findViewById<TextView>(R.id.msg_set_times)
        untilTrue("my price") { price.text.isNotEmpty() }
        val changes = left.text.toString()
        // a row beside the one picked now, which shows in the wheel's part in the window (its lowest rows lie below it)
        val (coins, label) = if (price.text.toString() == "10金币/条") 20L to "20金币/条" else 10L to "10金币/条"
        Home.tap(page.findViewById(R.id.lin_sfmsg))
        pick(page, label)
        untilTrue("the new price shown") { price.text.toString() == label }
        assertEquals(coins, RoutesStart.user(10010).getAsJsonObject("prices").get("f").asLong)
        untilTrue("a change less") { left.text.toString() == "${changes.removeSuffix("次").toInt() - 1}次" }

        val (contactCoins, contactLabel) = if (RoutesStart.user(10010).getAsJsonObject("prices").get("g")?.asLong == 100L) 0L to "免费" else 100L to "100金币"
        Home.tap(page.findViewById(R.id.contact_price_set))
        pick(page, contactLabel)
        untilTrue("the contact's price shown") { page.findViewById<TextView>(R.id.tv_contact_price).text.toString() == contactLabel }
        assertEquals(contactCoins, RoutesStart.user(10010).getAsJsonObject("prices").get("g").asLong)
    }

    /** On the price wheel that lies over [page], the user touches the row of [label], and then 确定. */
    private fun pick(page: Activity, label: String) {
        val wheel = until("the wheel") { views(page.window.decorView).filterIsInstance<WheelView>().firstOrNull { it.isShown } }
        Home.tap(until(label) { views(wheel).firstOrNull { it is TextView && it.text.toString() == label && it.width > 0 } })
        untilTrue("$label picked") { wheel.selectionItem == label }
        Home.tap(Pages.text(wheel.rootView, "确定")!!)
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
