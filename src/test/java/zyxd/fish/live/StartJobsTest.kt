package zyxd.fish.live

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import backendstub.BackendStub
import backendstub.RoutesStart
import com.callenia.baselibrary.utils.CacheData3
import com.callenia.baselibrary.utils.ConfigValue
import com.zysj.tcyda.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit.MILLISECONDS
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.R as PictureR
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import java.net.URL
import tools.Album
import tools.Backend
import tools.Pages
import tools.Home
import tools.Home.until
import tools.Home.untilTrue
import zyxd.fish.live.register.RegisterPageStyle2
import com.callenia.baselibrary.bean.ChangeNetItem
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.zysj.tcyda.wxapi.WXEntryActivity
import zyxd.fish.live.ui.activity.HomePage
import zyxd.fish.live.ui.activity.LoginByPhoneActivity
import zyxd.fish.live.ui.activity.LoginPageNew
import zyxd.fish.live.ui.activity.SplashActivity
import zyxd.fish.live.ui.activity.ChangeNetPage
import zyxd.fish.live.ui.activity.RealNameVerifyWomanActivity
import zyxd.fish.live.ui.activity.VerifyCentrePage
import zyxd.fish.live.page.YoungModeClosePage
import zyxd.fish.live.page.YoungModeInputKeyPage
import zyxd.fish.live.page.YoungModelConfirmKeyPage
import zyxd.fish.live.page.YoungModelPage
import zyxd.fish.live.page.YoungModelSetKeyPage

/** Start & account jobs (1-9) through the app's own screens against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartJobsTest {

    @Before
    fun start() {
        Backend.point()
        tools.App.start()
    }

    @After
    fun leave() = Pages.close()

    /** Opens the page that [intent] starts, as the app started it. */
    private inline fun <reified T : Activity> open(intent: Intent): T = Pages.open(intent) as T

    private fun started(page: Activity): Intent =
        until("next page") { shadowOf(page).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }

    /** The view [id] of the dialog on screen that shows it (the home page's own dialogs may come up at any frame). */
    private fun dialogView(id: Int): View? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id)?.isShown == true }?.findViewById(id)

    /** Taps [id] on [page], then 同意并继续 of the agreement dialog when the tap asks for it. */
    private fun tapAgreeing(page: Activity, id: Int) {
        Home.tap(page.findViewById(id))
        ShadowLooper.idleMainLooper()
        dialogView(R.id.loginAgreeContinue)?.let { Home.tap(it) }
    }

    /** The launcher's way to the login page: on the first start the splash asks for the agreement once appInit has answered. */
    private fun loginPage(): LoginPageNew {
        val first = !CacheData3.isShowStartAgreement
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        if (first) {
            Home.tap(until("agreement dialog") { ShadowLooper.idleMainLooper(100, MILLISECONDS); dialogView(R.id.loginAgreementConfirm) })
        }
        return open(started(splash))
    }

    /** The login page's phone button, its agreement, and the SMS page with a code the stand-in sent to [phone]. */
    private fun smsPage(login: LoginPageNew, phone: String): Pair<LoginByPhoneActivity, String> {
        tapAgreeing(login, R.id.loginByPhone)
        val sms = open<LoginByPhoneActivity>(started(login))
        sms.findViewById<EditText>(R.id.login_phone_input).setText(phone)
        Home.tap(sms.findViewById(R.id.tvSendCode))
        val code = until("code") { ShadowLooper.idleMainLooper(); BackendStub.store().codeFor(phone) }
        return sms to code
    }

    private fun toast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(com.callenia.baselibrary.R.id.tv_prompt)?.text?.toString()

    /** 阿杰 (registered) signs in by SMS from the launcher; the home page it starts, on its Mine tab. */
    private fun signInBySms(): HomePage {
        val (sms, code) = smsPage(loginPage(), "13800000003")
        enterCode(sms, code)
        return Pages.mine("阿杰", started(sms))
    }

    /** 阿杰's Settings from the Mine tab, and the page that its row [row] opens. */
    private fun settingsRow(row: Int): Activity {
        val home = signInBySms()
        val settings = Pages.open(home, home.findViewById(R.id.mySettingLl))
        return Pages.open(settings, settings.findViewById(row))
    }

    private fun enterCode(sms: LoginByPhoneActivity, code: String) {
        sms.findViewById<EditText>(R.id.login_code_input).setText(code)
        if (!sms.isFinishing && sms.findViewById<View>(R.id.login_button).isClickable) Home.tap(sms.findViewById(R.id.login_button))
    }

    /** Jobs 1, 3 and 5: a new user from the launcher through the SMS code and registration to the home page; the next login goes straight home. */
    @Test
    fun aNewUserSignsUpFromTheLauncherToHome() {
        val phone = "139" + System.nanoTime().toString().takeLast(8) // new to the stand-in, also when the test runs again
        val (sms, code) = smsPage(loginPage(), phone)
        enterCode(sms, code)
        val register = open<RegisterPageStyle2>(started(sms))
        val birthday = manNamedAndBorn(register, "山川")
        // the avatar: a photo of the album, picked in the app's picker
        Album.withOnePhoto()
        Home.tap(register.findViewById(R.id.registerIcon2))
        val picker = Pages.open(started(register))
        val photo = until("the album's photo") {
            val grid = picker.findViewById<RecyclerView>(PictureR.id.recycler)
            grid.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<View>(PictureR.id.btnCheck)?.takeIf { it.width > 0 }
        }
        Home.tap(photo)
        Home.tap(picker.findViewById(PictureR.id.ps_complete_select))
        untilTrue("photo picked") { picker.isFinishing }
        Home.tap(register.findViewById(R.id.registerNextParent))
        Pages.mine("山川", started(register))
        // the app started again: the same phone's code takes the user home without registering again
        Home.close()
        val (again, code2) = smsPage(loginPage(), phone)
        enterCode(again, code2)
        Pages.mine("山川", started(again))
        val id = zyxd.fish.live.data.CacheData.mUserId
        val stored = RoutesStart.user(id)
        assertEquals(1, stored.get("sex").asInt)
        assertEquals(birthday.replace("/", "-"), stored.get("birthday").asString)
        val avatar = stored.get("avatar").asString
        assertTrue(avatar, avatar.contains("/img/${id}_")) // the upload, not the default avatar
        assertTrue(URL(avatar).readBytes().isNotEmpty())
        // the next registration in this process starts empty: not his name, and a woman is asked for her own photo
        Home.close()
        val (sms2, code3) = smsPage(loginPage(), "137" + System.nanoTime().toString().takeLast(8))
        enterCode(sms2, code3)
        val second = open<RegisterPageStyle2>(started(sms2))
        val name2 = second.findViewById<EditText>(R.id.registerEtName2)
        untilTrue("random name") { name2.text.isNotEmpty() }
        assertFalse(name2.text.toString() == "山川")
        Home.tap(second.findViewById(R.id.registerGenderGirl2))
        Home.tap(second.findViewById(R.id.registerBirth2))
        Home.tap(until("date dialog") { dialogView(R.id.dateViewConfirm) })
        Home.tap(second.findViewById(R.id.registerNextParent))
        untilTrue("asked for a photo") { toast() == "请上传头像" }
    }

    /** On the registration page: a man, named [nick], born on the date dialog's date (which it returns). */
    private fun manNamedAndBorn(register: RegisterPageStyle2, nick: String): String {
        Home.tap(register.findViewById(R.id.registerGenderBoy2))
        val name = register.findViewById<EditText>(R.id.registerEtName2)
        untilTrue("random name") { name.text.isNotEmpty() } // a man's random name, then the user's own
        repeat(10) { ShadowLooper.idleMainLooper(50, MILLISECONDS); Thread.sleep(20) }
        name.setText(nick)
        Home.tap(register.findViewById(R.id.registerBirth2))
        Home.tap(until("date dialog") { dialogView(R.id.dateViewConfirm) })
        return register.findViewById<TextView>(R.id.registerBirthDetail2).text.toString()
    }

    /** Job 3: a wrong code is refused with the server's message; the right one takes a registered user straight home. */
    @Test
    fun aWrongCodeIsRefusedAndARegisteredUserGoesStraightHome() {
        val (sms, code) = smsPage(loginPage(), "13800000003")
        enterCode(sms, if (code == "9999") "1000" else "9999")
        untilTrue("refusal") { toast() == "验证码错误" }
        assertFalse(sms.isFinishing)
        enterCode(sms, code)
        Pages.mine("阿杰", started(sms))
        assertEquals(10003L, zyxd.fish.live.data.CacheData.mUserId)
    }

    /** Jobs 9 and 2: Settings' 退出登录 logs out at the server and returns to the login page, whose 继续登入 resumes the account. */
    @Test
    fun loggingOutReturnsToLoginWhereTheAccountResumes() {
        val home = signInBySms()
        val settings = Pages.open(home, home.findViewById(R.id.mySettingLl))
        Home.tap(settings.findViewById(R.id.btn_login_out))
        val login = Pages.open(settings, until("logout dialog") { dialogView(R.id.btn_cancel) }) as LoginPageNew
        untilTrue("logged out") { RoutesStart.user(10003).has("loggedOut") }
        assertEquals("继续登入", login.findViewById<TextView>(R.id.loginQuickButton).text.toString())
        tapAgreeing(login, R.id.loginQuickButton)
        val resumed = started(login)
        Home.close()
        Pages.mine("阿杰", resumed)
        assertEquals(10003L, zyxd.fish.live.data.CacheData.mUserId)
    }

    /** Job 4: the login page's WeChat button asks WeChat for a sign-in; without WeChat installed it says so. */
    @Test
    fun weChatLoginNeedsWeChat() {
        tapAgreeing(loginPage(), R.id.loginByWeChat)
        untilTrue("toast") { toast() == "您还未安装微信客户端！" }
    }

    /** Job 4: WeChat's answer to a sign-in takes a new WeChat user to registration; the same WeChat user's next sign-in goes home. */
    @Test
    fun weChatsAnswerSignsInToRegistrationAndThenHome() {
        val weChatUser = "wx-" + System.nanoTime() // new to the stand-in, also when the test runs again
        val register = open<RegisterPageStyle2>(weChatAnswer(loginPage(), weChatUser))
        manNamedAndBorn(register, "微风")
        Home.tap(register.findViewById(R.id.registerNextParent))
        Pages.mine("微风", started(register))
        Home.close()
        Pages.mine("微风", weChatAnswer(loginPage(), weChatUser))
    }

    /**
     * WeChat's answer once its user [weChatUser] agrees to sign in, sent to the app's WeChat entry page as WeChat's SDK
     * sends it (from WeChat's package), with the code WeChat issues; the entry page, opened on it, signs in: the page that starts.
     */
    private fun weChatAnswer(login: LoginPageNew, weChatUser: String): Intent {
        val app = RuntimeEnvironment.getApplication()
        val answer = SendAuth.Resp().apply { errCode = 0; code = BackendStub.store().weChatCode(weChatUser) }
        val weChat = object : android.content.ContextWrapper(app) { override fun getPackageName() = "com.tencent.mm" }
        MMessageActV2.send(weChat, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendresp?appid="
            token = "com.tencent.mm.openapi.token"
            bundle = android.os.Bundle().also { answer.toBundle(it) }
        })
        val sent = until("WeChat's answer") { shadowOf(app).nextStartedActivity }
        assertEquals(WXEntryActivity::class.java.name, sent.component!!.className)
        sent.putExtra("wx_token_key", "com.tencent.mm.openapi.token") // the WeChat app's mark on its answers
        // the entry page takes the answer and finishes; the system then destroys it
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, sent).setup()
        assertTrue(entry.get().isFinishing)
        entry.pause().stop().destroy()
        return started(login)
    }

    /** Job 8: on the login page, with the line in use down, 网络切换 lists the lines; switching to one that answers re-inits the app there. */
    @Test
    fun theLoginPageSwitchesToALineThatAnswers() {
        val login = loginPage()
        val good = CacheData3.requestDomain
        CacheData3.baseUrl = good
        CacheData3.requestDomain = "http://127.0.0.1:9/" // the line in use is down
        val page = Pages.open(login, login.findViewById(R.id.loginChangeNet)) as ChangeNetPage
        val rows = page.findViewById<LinearLayout>(R.id.changeNetContainer)
        Home.tap(until("a line that answers") {
            (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { (it.tag as ChangeNetItem).run { formalDomain == good && isUseful } }
        })
        // a tap on the line that is down selects nothing: the line that answers stays the one to switch to
        Home.tap((0 until rows.childCount).map { rows.getChildAt(it) }.first { !(it.tag as ChangeNetItem).isUseful })
        Home.tap(page.findViewById(R.id.changeNetButton))
        untilTrue("switched") { page.isFinishing }
        assertEquals(good, CacheData3.changeNetDomain)
    }

    /** Job 8: when the line in use does not answer, Settings offers 网络切换; switching to a line that answers re-inits the app there. */
    @Test
    fun settingsSwitchesToALineThatAnswers() {
        val good = CacheData3.requestDomain
        val home = signInBySms()
        CacheData3.baseUrl = good
        CacheData3.requestDomain = "http://127.0.0.1:9/" // the line in use is down
        val settings = Pages.open(home, home.findViewById(R.id.mySettingLl))
        untilTrue("switch row") { settings.findViewById<View>(R.id.layout_changeNet_set).isShown }
        val page = Pages.open(settings, settings.findViewById(R.id.layout_changeNet_set)) as ChangeNetPage
        val rows = page.findViewById<LinearLayout>(R.id.changeNetContainer)
        Home.tap(rows.getChildAt(1))
        Home.tap(page.findViewById(R.id.changeNetButton))
        untilTrue("switched") { page.isFinishing }
        assertEquals(good, CacheData3.changeNetDomain)
    }

    /** Job 7: the home popups, once the push-permission step is answered, open with the youth-mode prompt (his login's
     *  teenModel), which 我已知晓 closes; Settings' 青少年模式 sets a key, confirms it and turns the mode on; only the
     *  right key turns it off. */
    @Test
    fun youthModeTurnsOnWithAKeyAndOffOnlyWithIt() {
        val home = signInBySms()
        Home.back()
        val prompt = until("the youth-mode prompt") { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.youngModelIKnow) != null } }
        Home.tap(Pages.text(prompt.window!!.decorView, "我已知晓")!!)
        untilTrue("the prompt closed") { !prompt.isShowing }
        val settings = Pages.open(home, home.findViewById(R.id.mySettingLl))
        val intro = Pages.open(settings, settings.findViewById(R.id.youngModelLayout)) as YoungModelPage
        Home.tap(intro.findViewById(R.id.youngModelButton))
        val set = open<YoungModelSetKeyPage>(started(intro))
        typeKey(set, "1234")
        Home.tap(set.findViewById(R.id.youngModelNext))
        val confirm = open<YoungModelConfirmKeyPage>(started(set))
        typeKey(confirm, "1234")
        Home.tap(confirm.findViewById(R.id.youngModelConfirm))
        val on = open<YoungModeClosePage>(started(confirm))
        assertEquals("1234", CacheData3.youngModelKey)
        Home.tap(on.findViewById(R.id.youngModelButton))
        val input = open<YoungModeInputKeyPage>(started(on))
        typeKey(input, "4321")
        Home.tap(input.findViewById(R.id.youngModelConfirm))
        assertEquals("1234", CacheData3.youngModelKey)
        assertFalse(input.isFinishing)
        typeKey(input, "1234")
        Home.tap(input.findViewById(R.id.youngModelConfirm))
        assertEquals("", CacheData3.youngModelKey)
        val login = open<LoginPageNew>(started(input))
        assertTrue(login.findViewById<View>(R.id.loginByPhone).isShown)
    }

    private fun typeKey(page: Activity, key: String) {
        val ids = intArrayOf(R.id.youngModelKey1, R.id.youngModelKey2, R.id.youngModelKey3, R.id.youngModelKey4)
        for (i in ids.indices) page.findViewById<EditText>(ids[i]).setText(key.substring(i, i + 1))
    }

    /** Job 9: a store's channel build (Honor) has 注销账号 in Settings: its page loads the server's cancel page, whose 申请注销 the server keeps. */
    @Test
    fun aStoreBuildCancelsTheAccountFromSettings() {
        ConfigValue.setCHANNEL("a_daltavia_honor") // as the Honor build starts
        try {
            tools.App.signIn(10003)
            val home = Pages.mine("阿杰")
            val settings = Pages.open(home, home.findViewById(R.id.mySettingLl))
            val page = Pages.open(settings, settings.findViewById(R.id.btn_reset))
            assertEquals("注销", page.findViewById<TextView>(R.id.topViewTitle).text.toString())
            val web = until("web view") { webView(page.window.decorView) }
            assertTrue(shadowOf(web).lastLoadedUrl.endsWith("/h5/logoutH5"))
            // the page's 申请注销 calls the app's bridge, as its script does (Robolectric runs no page scripts)
            val bridge = shadowOf(web).getJavascriptInterface("android")
            bridge.javaClass.getMethod("applyLogout", Int::class.java, String::class.java).apply { isAccessible = true }
                .invoke(bridge, 10003, "不再使用")
            untilTrue("the page told") { shadowOf(web).lastLoadedUrl == "javascript:successRevoke()" }
            assertEquals("不再使用", RoutesStart.user(10003).getAsJsonObject("logoutApply").get("reason").asString)
        } finally {
            ConfigValue.setCHANNEL("")
        }
    }

    /** Job 9's cancel page follows links within its own site only: a link to another site stays out of it and its bridge. */
    @Test
    fun theCancelPageFollowsLinksOfItsOwnSiteOnly() {
        ConfigValue.setCHANNEL("a_daltavia_honor")
        try {
            tools.App.signIn(10003)
            val home = Pages.mine("阿杰")
            val settings = Pages.open(home, home.findViewById(R.id.mySettingLl))
            val page = Pages.open(settings, settings.findViewById(R.id.btn_reset))
            val web = until("web view") { webView(page.window.decorView) }
            val start = Uri.parse(shadowOf(web).lastLoadedUrl)
            // a link the user taps reaches the page's client as the WebView hands it (true: not loaded)
            val client = shadowOf(web).webViewClient
            assertFalse(client.shouldOverrideUrlLoading(web, link(start.buildUpon().path("/h5/rule").build())))
            assertTrue(client.shouldOverrideUrlLoading(web, link(Uri.parse("https://other.example/h5/logoutH5"))))
        } finally {
            ConfigValue.setCHANNEL("")
        }
    }

    private fun link(url: Uri) = object : WebResourceRequest {
        override fun getUrl() = url
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /** Jobs 3 and 66: the SMS page's 联系客服 opens the customer page; its upload field asks for storage, and once the user grants it the album opens. */
    @Test
    fun theCustomerPageOpensTheAlbumOnceStorageIsGranted() {
        val login = loginPage()
        tapAgreeing(login, R.id.loginByPhone)
        val sms = open<LoginByPhoneActivity>(started(login))
        val customer = Pages.open(sms, sms.findViewById(R.id.loginCustomer))
        // the page's upload field asks for a file, as its web view does when tapped (Robolectric runs no page scripts)
        val web = until("web view") { webView(customer.window.decorView) }
        // the picker ignores a tap within 600 ms of its last one (a static time, which Robolectric's clock restarting in each test leaves ahead): forget an earlier test's tap
        com.luck.picture.lib.utils.DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -600L)
        shadowOf(web).webChromeClient.onShowFileChooser(web, { }, null)
        // the user grants the system's storage prompt
        val asked = started(customer)
        val names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        shadowOf(customer).receiveResult(asked, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { PackageManager.PERMISSION_GRANTED }))
        assertTrue(open<Activity>(started(customer)) is PictureSelectorSupporterActivity)
    }

    private fun webView(v: View): WebView? =
        v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    /** Job 6: Settings' 认证中心 shows the verifications as the server has them; real-name verification checks the ID number, and the server keeps a valid one with the card's photos. */
    @Test
    fun theVerifyCentreShowsTheServersStatesAndRealNameChecksTheIdNumber() {
        // 阿杰 has no real name at the server, as when the test first ran (a rerun finds the one it stored)
        tools.OtherClient.post("core/realNameVerify", """{"userId":10003,"realname":"","idcard":""}""")
        val centre = settingsRow(R.id.layout_verify) as VerifyCentrePage
        val phone = centre.findViewById<View>(R.id.verifyParentPhone)
        // the phone is bound (the SMS login): its row shows done and opens nothing
        untilTrue("phone verified") { !phone.hasOnClickListeners() }
        val name = centre.findViewById<View>(R.id.verifyParentName)
        assertEquals("去认证", name.findViewById<TextView>(R.id.verifyCentreStart).text.toString())
        val realName = Pages.open(centre, name) as RealNameVerifyWomanActivity
        realName.findViewById<EditText>(R.id.realNameInput).setText("王小明")
        realName.findViewById<EditText>(R.id.cardNumberInput).setText("12345")
        Home.tap(realName.findViewById(R.id.realNameSubmit))
        assertEquals(realName.getString(R.string.real_card_error), realName.findViewById<TextView>(R.id.cardError).text.toString())
        val refused = System.currentTimeMillis()
        // the ID card's two sides (the server's check, login's e1 = 2), each uploaded before the next is picked
        Album.withOnePhoto()
        pickPhoto(realName, R.id.realNameUploadCardPerson)
        untilTrue("front uploaded") { realName.picPersonPath.isNotEmpty() }
        pickPhoto(realName, R.id.realNameUploadCardNationEmb)
        untilTrue("back uploaded") { realName.picGuoHuiPath.isNotEmpty() }
        realName.findViewById<EditText>(R.id.cardNumberInput).setText("110101199003074514")
        Thread.sleep(maxOf(0L, 1600 - (System.currentTimeMillis() - refused))) // the page takes one submit in 1.5 s
        Home.tap(realName.findViewById(R.id.realNameSubmit))
        untilTrue("submitted") { realName.isFinishing }
        val stored = RoutesStart.user(10003)
        assertEquals("王小明" to "110101199003074514", stored.get("realName").asString to stored.get("idCard").asString)
        assertEquals(realName.picGuoHuiPath, stored.getAsJsonObject("idCardPhotos").get("back").asString)
        Pages.backTo(centre)
        untilTrue("real name verified") { !name.hasOnClickListeners() }
    }

    /** Picks the album's photo for [slot] of [page] in the app's picker; its result comes back to [page] as Android hands it. */
    private fun pickPhoto(page: Activity, slot: Int) {
        ShadowLooper.idleMainLooper(600, MILLISECONDS) // the picker opens once in 600 ms
        Home.tap(page.findViewById(slot))
        val pick = started(page)
        val picker = Pages.open(pick)
        val photo = until("the album's photo") {
            picker.findViewById<RecyclerView>(PictureR.id.recycler).findViewHolderForAdapterPosition(1)
                ?.itemView?.findViewById<View>(PictureR.id.btnCheck)?.takeIf { it.width > 0 }
        }
        Home.tap(photo)
        Home.tap(picker.findViewById(PictureR.id.ps_complete_select))
        untilTrue("photo picked") { picker.isFinishing }
        shadowOf(page).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }
}
