package zyxd.fish.live

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import backendstub.BackendStub
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltavia.module_fate.fragment.FateHomeUserListFragment
import com.daltavia.module_fate.pins.bean.FateUserBean
import com.zysj.tcyda.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import com.luck.picture.lib.R as PictureR
import tools.Album
import tools.App
import tools.Home
import tools.Pages
import zyxd.fish.live.adapter.HelloHiAdapter
import zyxd.fish.live.adapter.HelloPhotoAdapter
import zyxd.fish.live.ui.activity.EditHelloActivity
import zyxd.fish.live.ui.activity.EditHelloHiActivity
import zyxd.fish.live.ui.activity.EditHelloPhotoActivity

/** Jobs 13 and 14 (hello) and the assistant pages the message tab opens, from HomePage. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HelloAndAssistantJobsTest {

    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    @After
    fun leave() {
        opened.forEach { c -> if (!c.get().isDestroyed) c.pause().stop().destroy() }
        tools.Pages.close()
    }

    /** Job 13: a man taps 搭讪 on a home list card (her picture and texts apart); the server keeps the hello and the card turns to 私聊. */
    @Test
    fun theHomeListsHelloButtonSaysHello() {
        App.signIn(10005) // 阿宁, a man
        val page = Home.open()
        val rv = Home.until("home list") { Home.list(page, FateHomeUserListFragment::class.java) }
        @Suppress("UNCHECKED_CAST")
        val adapter = Home.until("users") { (rv.adapter as BaseQuickAdapter<FateUserBean, *>?)?.takeIf { it.data.any { u -> u.userId == 10001L } } }
        val i = adapter.data.indexOfFirst { it.userId == 10001L }
        val title = { Home.until("row of 10001") { rv.findViewHolderForAdapterPosition(i + adapter.headerLayoutCount)?.itemView }
            .findViewById<TextView>(R.id.tvOperationTitle) }
        assertEquals("搭讪", title().text.toString())
        // the word reads against its pill, and 搭讪's pill is told apart from 私聊's
        val pill = { t: TextView -> (t.background as android.graphics.drawable.GradientDrawable).color!!.defaultColor.also { assertTrue(t.currentTextColor != it) } }
        val hello = pill(title())
        // her card shows her picture, name, age, city and 搭讪 apart
        val card = Home.until("row of 10001") { rv.findViewHolderForAdapterPosition(i + adapter.headerLayoutCount)?.itemView }
        val boxes = listOf(R.id.ivAvatar, R.id.tvUserName, R.id.tvUserAge, R.id.tvAddress, R.id.socialActionView).map { card.findViewById<android.view.View>(it) }
            .onEach { assertTrue(Home.tappable(it)) }.map { v -> IntArray(2).also { v.getLocationInWindow(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        boxes.forEachIndexed { k, a -> boxes.drop(k + 1).forEach { b -> assertFalse("$a $b", android.graphics.Rect.intersects(a, b)) } }
        assertTrue("${boxes[0]}", boxes[0].width() >= card.width / 2 && boxes[0].height() == boxes[0].width())
        Home.tap(Home.until("hello button") { rv.findViewHolderForAdapterPosition(i + adapter.headerLayoutCount)?.itemView?.findViewById(R.id.socialActionView) })
        Home.untilTrue("hello stored") { BackendStub.store().greeted(10005, 10001) }
        Home.untilTrue("private chat offered") { title().text.toString() == "私聊" }
        assertTrue(pill(title()) != hello)
        assertTrue(adapter.data.first { it.userId == 10001L }.accost.not())
        // the server delivers it as his message: his chat with her shows it
        val chat = tools.Pages.open(Home.chatWith(page, 10001))
        Home.untilTrue("the hello in the chat") { tools.Pages.text(chat.window.decorView, "你好，很高兴认识你") != null }
    }

    /**
     * Jobs 15 and 13: HomePage's start runs the home popups once the push-permission step is answered; a man is not asked
     * for the location (ConfigValue.autoCheckLocation: women only), his 今日缘分 lists women he has not greeted, and its 搭讪
     * greets each of them at the server.
     */
    @Test
    fun theHomePopupsOfferAManTodaysWomenAndGreetThem() {
        App.signIn(10009) // 老陈, a man
        val page = Home.open()
        Home.back() // the push-permission step is answered: the page comes back
        val dialog = Home.until("今日缘分") {
            org.robolectric.shadows.ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<android.view.View>(R.id.chatup_btn) != null }
        }
        val women = Home.until("the women listed") {
            (dialog.findViewById<RecyclerView>(R.id.chat_up_rcl).adapter as zyxd.fish.live.adapter.chat_up_adapter?)?.data?.map { it.a }?.takeIf { it.isNotEmpty() }
        }
        // each woman's card shows her picture, name and city apart, whole in the dialog, above its free count and 搭讪
        val rv = dialog.findViewById<RecyclerView>(R.id.chat_up_rcl)
        val window = android.graphics.Rect(0, 0, dialog.window!!.decorView.width, dialog.window!!.decorView.height)
        val parts = Home.until("the cards") { (0 until rv.childCount).map { rv.getChildAt(it) }.takeIf { it.size == women.size } }
            .flatMap { card -> listOf(R.id.chatup_heard, R.id.chatup_name, R.id.fate_location).map { card.findViewById<android.view.View>(it) } } +
            listOf(R.id.fate_over_times, R.id.chatup_btn).map { dialog.findViewById<android.view.View>(it) }
        val boxes = parts.onEach { assertTrue(Home.tappable(it)) }.map { v -> IntArray(2).also { v.getLocationInWindow(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        boxes.forEachIndexed { k, a -> assertTrue("$a", window.contains(a)); boxes.drop(k + 1).forEach { b -> assertFalse("$a $b", android.graphics.Rect.intersects(a, b)) } }
        assertEquals("剩余3次免费搭讪", dialog.findViewById<TextView>(R.id.fate_over_times).text.toString())
        // he leaves all but the first two unchosen and greets those two: the list he is offered again holds the others only
        val names = (dialog.findViewById<RecyclerView>(R.id.chat_up_rcl).adapter as zyxd.fish.live.adapter.chat_up_adapter).data.associate { it.a to it.b }
        for (k in 2 until women.size) Home.tap(rv.getChildAt(k))
        Home.tap(dialog.findViewById(R.id.chatup_btn))
        Home.untilTrue("the two greeted") { women.take(2).all { BackendStub.store().greeted(10009, it) } }
        val shown = { (0 until rv.childCount).map { rv.getChildAt(it) }.filter { Home.tappable(it) }.map { it.findViewById<TextView>(R.id.chatup_name).text.toString() } }
        Home.untilTrue("the others offered") { shown() == women.drop(2).map { names[it] } }
        assertFalse(women.drop(2).any { BackendStub.store().greeted(10009, it) })
        assertEquals("剩余1次免费搭讪", dialog.findViewById<TextView>(R.id.fate_over_times).text.toString())
        // 搭讪 greets the rest; none is left to offer, and the free accosts are used up
        Home.tap(dialog.findViewById(R.id.chatup_btn))
        Home.untilTrue("each greeted") { women.all { BackendStub.store().greeted(10009, it) } }
        Home.untilTrue("none offered") { Home.tappable(dialog.findViewById(R.id.fate_list_null_tip)) && !rv.isShown }
        assertEquals("今日缘分已全部搭讪", dialog.findViewById<TextView>(R.id.fate_list_null_tip).text.toString())
        assertTrue(dialog.findViewById<TextView>(R.id.fate_over_times).text.isEmpty())
        Home.tap(dialog.findViewById(R.id.chat_up_close)) // the dialog is not cancelable: its close is the way out
        assertFalse(dialog.isShowing)
    }

    /** Job 15: HomePage's start runs a woman's home popups once the push-permission step is answered: she refuses the
     *  location the first asks for, and the last shows her the new-user guide, which its close closes. */
    @Test
    fun theHomePopupsShowAWomanTheNewUserGuideWhichCloses() {
        App.signIn(10006) // 小鹿, a woman
        val page = Home.open()
        Home.back()
        val names = Pages.refuseAsked(page)
        assertTrue(names.contains(android.Manifest.permission.ACCESS_FINE_LOCATION))
        val guide = Home.until("the new-user guide") {
            org.robolectric.shadows.ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<android.view.View>(R.id.fateGuideNewClose) != null }
        }
        Home.tap(guide.findViewById(R.id.fateGuideNewClose))
        Home.untilTrue("the guide closed") { !guide.isShowing }
        // her first tap on the Mine tab offers the video cover she has none of; its close closes it, and the avatar
        // prompt that follows (she has no avatar) closes by its own
        Home.tap(offer(page).findViewById(R.id.closeDialog))
        val prompt = Home.until("the avatar prompt") {
            org.robolectric.shadows.ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<android.view.View>(R.id.tip_close) != null }
        }
        Home.tap(prompt.findViewById(R.id.tip_close))
        Home.untilTrue("the avatar prompt closed") { !prompt.isShowing }
        // when she opens the app again, the offer's 上传视频封面 opens her video cover page
        Home.close()
        val again = Home.open()
        val sure = offer(again).findViewById<TextView>(R.id.sureBtn)
        assertEquals("上传视频封面", sure.text.toString())
        val covers = tools.Pages.open(again, sure)
        assertEquals(zyxd.fish.live.ui.activity.VideoCoverActivity::class.java, covers.javaClass)
        Home.until("her cover page's add tile") { covers.findViewById<RecyclerView>(R.id.cover_list).getChildAt(0)?.findViewById<android.view.View>(R.id.cover_add)?.takeIf { Home.tappable(it) } }
    }

    /** The Mine tab of [page], tapped: the video-cover offer that its first tap shows a woman with no cover. */
    private fun offer(page: zyxd.fish.live.ui.activity.HomePage): android.app.Dialog {
        val menu = page.findViewById<android.view.ViewGroup>(R.id.homePageBottomMenuParent)
        Home.tap(menu.getChildAt(menu.childCount - 1))
        return Home.until("the video-cover offer") {
            org.robolectric.shadows.ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<android.view.View>(R.id.closeDialog) != null }
        }
    }

    /** Job 28: a man's aide (上线通知), from the chat tab's accost entry (IAppService; its icon, TopEntranceLayout's ivAccost,
     *  is never shown): a woman's card shows her picture, name, age, city and 私信 apart, and 私信 opens the chat with her. */
    @Test
    fun aMansAccostAideShowsAWomansCardAndOpensTheChat() {
        App.signIn(10005) // 阿宁, a man
        val page = Home.open()
        Home.tap(page.findViewById<android.view.ViewGroup>(R.id.homePageBottomMenuParent).getChildAt(3))
        com.therouter.TheRouter.get(com.daltavia.pins_common.router.service.IAppService::class.java)!!.startAccostAideManActivity(page)
        val aide = tools.Pages.open(Home.started(page))
        val pager = aide.findViewById<com.to.aboomy.pager2banner.Banner>(R.id.accostAideManBanner).viewPager2.getChildAt(0) as RecyclerView
        val card = Home.until("her card") { // the page in the middle of the banner
            (0 until pager.childCount).map { pager.getChildAt(it) }.firstOrNull { Home.tappable(it) && it.left >= 0 && it.right <= pager.width }
                ?.takeIf { it.findViewById<TextView>(R.id.accostAideManName).text.isNotEmpty() }
        }
        val parts = listOf(R.id.accostAideManIv, R.id.accostAideManName, R.id.accostAideManAge, R.id.accostAideManHometown, R.id.accostAideManSendLl)
            .map { card.findViewById<android.view.View>(it) }.onEach { assertTrue(Home.tappable(it)) }
            .map { v -> IntArray(2).also { v.getLocationInWindow(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        parts.forEachIndexed { k, a -> parts.drop(k + 1).forEach { b -> assertFalse("$a $b", android.graphics.Rect.intersects(a, b)) } }
        val name = card.findViewById<TextView>(R.id.accostAideManName).text.toString()
        val chat = tools.Pages.open(aide, card.findViewById(R.id.accostAideManSendLl))
        assertEquals(zyxd.fish.imnewlib.chatpage.IMNChatActivity::class.java, chat.javaClass)
        Home.untilTrue("the chat with $name") { tools.Pages.text(chat.window.decorView, name) != null }
    }

    /** Job 14: Mine's 自定义打招呼 opens the greeting pages; text greetings are saved and one edited apart from the others, then chosen for pats. */
    @Test
    fun greetingsAreSavedAndEditedApartFromMineAndOneChosenForPats() {
        val run = System.nanoTime() % 100000 // this run's own greetings, also when the test runs again
        tools.OtherClient.post("im/addHelloContent", """{"mUserId":10003,"type":2,"content":"别人的$run"}""")
        App.signIn(10001)
        val page = Pages.mine("晚风") // her Mine tab, its popups closed
        Home.tap(Home.until("自定义打招呼") { page.findViewById<android.view.View>(R.id.myHiLl) })
        val hello = tools.Pages.open(Home.started(page)) as EditHelloActivity
        Home.tap(hello.findViewById(R.id.helloTxtLl))
        val texts = Robolectric.buildActivity(EditHelloHiActivity::class.java, org.robolectric.Shadows.shadowOf(hello).nextStartedActivity).setup().also { opened += it }
        val hi = texts.get()
        for (word in listOf("你好$run", "在吗$run")) {
            // until the page has its list and limit, 添加 only toasts the limit: the user taps again; 保存 takes no tap
            // for two seconds after the last save
            val save = Home.until("添加's dialog") {
                hi.findViewById<android.view.View>(R.id.editHiSave).takeIf { Home.tappable(it) && it.isClickable }
                    ?: null.also { hi.findViewById<android.view.View>(R.id.addHelloHiBtn).takeIf { Home.tappable(it) }?.let { Home.tap(it) } }
            }
            hi.findViewById<EditText>(R.id.editHiTxt).setText(word)
            Home.tap(save)
            Home.untilTrue("$word listed") { hi.mAdapter.data.any { it.c == word } }
        }
        val rl = hi.findViewById<RecyclerView>(R.id.editHiRl)
        val first = hi.mAdapter.data.indexOfFirst { it.c == "你好$run" }
        Thread.sleep(1100) // the page takes one edit tap a second
        Home.tap(Home.until("edit of 你好") { rl.findViewHolderForAdapterPosition(first)?.itemView?.findViewById<android.view.View>(R.id.helloHiEdit) })
        hi.findViewById<EditText>(R.id.editHiTxt).setText("你好呀$run")
        Home.tap(hi.findViewById(R.id.editHiKeep))
        Home.untilTrue("edited apart") { hi.mAdapter.data.map { it.c }.takeLast(2) == listOf("你好呀$run", "在吗$run") }
        assertTrue(tools.OtherClient.data("im/myHelloContentListV3", """{"userId":10003}""").toString().contains("别人的$run"))
        texts.pause().stop().destroy()

        Home.tap(hello.findViewById(R.id.helloTxtPaiLl))
        val pats = Robolectric.buildActivity(EditHelloHiActivity::class.java, org.robolectric.Shadows.shadowOf(hello).nextStartedActivity).setup().also { opened += it }
        val pl = pats.get().findViewById<RecyclerView>(R.id.editHiRl)
        Home.tap(Home.until("你好呀 row") {
            val i = (pl.adapter as HelloHiAdapter).data.indexOfFirst { it.c == "你好呀$run" }
            if (i < 0) null else pl.findViewHolderForAdapterPosition(i)?.itemView
        })
        val chosen = hello.findViewById<TextView>(R.id.helloTxtPaiStatus)
        Home.untilTrue("chosen for pats") { chosen.text.toString() == "你好呀$run" } // as the server now answers it
        pats.pause().stop().destroy()
    }

    /** Job 14: the greeting page's 相册/视频招呼 uploads an album photo (添加 → 照片); its grid and, tapped, the photo viewer
     *  show the photo fetched from where it is stored (the storage base path and the stored path). */
    @Test
    fun aPhotoGreetingIsUploadedAndShownFromWhereItIsStored() {
        App.signIn(10001)
        Album.withOnePhoto()
        val page = Pages.mine("晚风")
        Home.tap(Home.until("自定义打招呼") { page.findViewById<android.view.View>(R.id.myHiLl) })
        val hello = Pages.open(Home.started(page))
        val photos = Pages.open(hello, hello.findViewById(R.id.helloPhotoLl)) as EditHelloPhotoActivity
        Home.untilTrue("the page's list") { photos.findViewById<TextView>(R.id.helloPhotoTip).text.isNotEmpty() } // its limit with it
        Home.tap(photos.findViewById(R.id.addHelloPhotoBtn))
        Home.tap(Home.until("照片") { (photos.supportFragmentManager.findFragmentByTag("UploadCustomPhotoVideoDialog") as? DialogFragment)?.view?.findViewById(R.id.uploadCustomPhotoLl) })
        val picker = Pages.open(Home.until("the picker") { shadowOf(photos).nextStartedActivity })
        Home.tap(Home.until("the album's photo") {
            picker.findViewById<RecyclerView>(PictureR.id.recycler)?.let { grid -> (0 until grid.childCount).firstNotNullOfOrNull { grid.getChildAt(it).findViewById<android.view.View>(PictureR.id.btnCheck) } }
        })
        Home.tap(picker.findViewById(PictureR.id.ps_complete_select))
        val rl = photos.findViewById<RecyclerView>(R.id.helloPhotoRl)
        val data = (rl.adapter as HelloPhotoAdapter).data
        Home.untilTrue("the photo listed") { data.any { it.c.startsWith("client/hello/10001_") } }
        val i = data.indexOfFirst { it.c.startsWith("client/hello/10001_") }
        val stored = BackendStub.store().loginOf(10001)["j"].asString + data[i].c
        assertTrue(java.net.URL(stored).readBytes().isNotEmpty())
        val iv = Home.until("the photo in the grid") { rl.findViewHolderForAdapterPosition(i)?.itemView?.findViewById<ImageView>(R.id.helloPhotoIv)?.takeIf { Home.tappable(it) } }
        // the picture asked for there is the stored one (Glide's request for the view names it), and it is drawn
        val asked = { "${iv.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)}" }
        Home.untilTrue("the picture asked for") { asked().contains("model=") }
        assertTrue(asked(), asked().contains("model=$stored,"))
        Home.untilTrue("the picture drawn") { iv.drawable != null }
        // tapped (the viewer takes no tap within 0.6 s of the album's), it opens in the photo viewer from the same address
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val viewer = Pages.open(photos, iv.parent as android.view.View)
        val big = Home.until("the viewer's picture") { viewer.findViewById<ImageView>(PictureR.id.preview_image)?.takeIf { it.drawable != null } }
        assertTrue("${big.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)}", "${big.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)}".contains("model=$stored,"))
    }
}
