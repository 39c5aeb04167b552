package zyxd.fish.live

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backendstub.BackendStub
import com.callenia.baselibrary.bean.PersonaDynamicRespond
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import tools.Album
import tools.Backend
import tools.Home
import tools.Pages
import com.luck.picture.lib.R as PictureR
import tools.Home.started
import tools.Home.tap
import tools.Home.until
import tools.Home.untilTrue
import tools.OtherClient
import zyxd.fish.live.ui.activity.DynamicDetailPage
import zyxd.fish.live.ui.activity.DynamicNotifyActivity
import zyxd.fish.live.ui.activity.DynamicOtherPage
import zyxd.fish.live.ui.activity.HomePage
import zyxd.fish.live.ui.activity.LoveStoryHomeWeb
import zyxd.fish.live.ui.activity.LoveStoryShareWeb
import zyxd.fish.live.ui.activity.LoveStoryUploadPage
import zyxd.fish.live.ui.activity.PersonaHomePage2
import zyxd.fish.live.ui.activity.SendActivity
import zyxd.fish.live.ui.activity.SendRemindActivity
import zyxd.fish.live.ui.activity.TopicDetailsActivity

/** Dynamics from HomePage's Dynamic tab: the square (like, comment, replies), posting, topics, notices, one user's dynamics. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DynamicJobsTest {

    @Before
    fun start() {
        tools.App.signIn(10005)
        BackendStub.store().forgetLocation(10005) // whatever an earlier test's device reported
    }

    private val opened = ArrayList<ActivityController<*>>()

    @After
    fun leave() {
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        Home.close()
        BackendStub.store().forgetLocation(10005) // as before his device reported where it is
    }

    /** The page [intent] starts, as the system builds it; destroyed after the test. */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(cls, intent).setup().also { opened.add(it) }.get()

    /** The Dynamic tab (the reward for posting that its first tap offers declined). */
    private fun dynamicTab(): HomePage {
        val page = Home.open()
        Home.tab(page, 1)
        return page
    }

    /** Back on HomePage from the page it opened, the first time: the popups that its first return runs end with
     *  今日缘分, which the man closes. */
    private fun backHome() {
        Home.back()
        val fate = until("今日缘分") { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.chat_up_close) != null } }
        tap(fate.findViewById(R.id.chat_up_close))
        untilTrue("今日缘分 closed") { !fate.isShowing }
    }

    /** A time (ms) kept at the server, as the lists show one of today. */
    private fun today(millis: String) = java.text.SimpleDateFormat("HH:mm").format(java.util.Date(millis.toLong()))

    /** The rows that [rv] shows now. */
    private fun shown(rv: RecyclerView): List<View> = (0 until rv.childCount).map { rv.getChildAt(it) }

    /** [pick] of each row of [rv], in the list's order, as the user sees them scrolling it from its top to its end. */
    private fun <T : Any> scrolled(rv: RecyclerView, pick: (View) -> T?): List<T> {
        rv.scrollToPosition(0)
        val seen = sortedMapOf<Int, T>()
        var turns = 0
        do {
            untilTrue("a frame") { true }
            for (row in shown(rv)) pick(row)?.let { seen[rv.getChildAdapterPosition(row)] = it }
            val at = rv.computeVerticalScrollOffset()
            rv.scrollBy(0, rv.height / 2)
        } while (rv.computeVerticalScrollOffset() != at && ++turns < 100)
        return seen.values.toList()
    }

    /** The row of [rv] whose [id] shows [text], as the user scrolls down to it (from the top again at the end). */
    private fun row(rv: RecyclerView, id: Int, text: String): View = until("row $text") {
        shown(rv).firstOrNull { it.findViewById<TextView>(id)?.text?.contains(text) == true } ?: null.also {
            val at = rv.computeVerticalScrollOffset()
            rv.scrollBy(0, rv.height / 2)
            if (rv.computeVerticalScrollOffset() == at) rv.scrollToPosition(0)
        }
    }

    /** The page that a tap on [find]'s view starts: the user taps it again while the square rebinds it under the finger. */
    private fun openedBy(page: HomePage, what: String, find: () -> View?): Intent = until(what) {
        shadowOf(page).nextStartedActivity ?: shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
            ?: null.also { find()?.takeIf { Home.tappable(it) }?.let { tap(it) } }
    }

    private fun squareRow(page: HomePage, text: String) = row(page.findViewById(R.id.dynamicPersonaRecycler), R.id.dynamicTabContent, text)

    private fun publish(user: Int, text: String, extra: String = "") =
        OtherClient.post("dynamic/publishDynamic", """{"a":$user,"b":1,"c":"$text","d":""$extra}""")

    private fun comment(user: Int, dynamic: String, text: String, to: String = "") =
        OtherClient.post("dynamic/commitComment", """{"a":$user,"b":"$dynamic","c":"$to","d":"$text"}""")

    private fun type(root: View, text: String) {
        val bar = root.findViewById<View>(R.id.dynamicCommentInputParent)
        untilTrue("input bar") { bar.isShown }
        bar.findViewById<EditText>(R.id.dynamicCommentInput).setText(text)
        tap(bar.findViewById(R.id.dynamicCommentSend))
    }

    private fun comments(id: String) = BackendStub.store().dynamicOf(id).getAsJsonArray("comments").map { it.asJsonObject }

    /** Job 56: a square row, showing when it was posted, opens its dynamic's detail; on the square a like and a comment
     *  reach the server; the detail shows when the comment was made, and its "共N条回复>" opens its replies, where one
     *  answers it. */
    @Test
    fun theSquareLikesCommentsAndAnswersInTheRepliesDialog() {
        val post = "square56-" + System.nanoTime() % 100000 // not a row a rerun's first run left liked
        publish(10003, post)
        val page = dynamicTab()
        // found again each time: the square first shows its cached rows, and a refresh rebinds the row views
        fun item() = squareRow(page, post)
        val id = (item().findViewById<View>(R.id.dynamicTabViewParent).tag as PersonaDynamicRespond).a!!
        assertEquals(today(BackendStub.store().dynamicOf(id)["o"].asString), item().findViewById<TextView>(R.id.dynamicTabPublicTime).text.toString())
        // the row itself, with no comment yet, opens its dynamic's detail
        tap(item().findViewById(R.id.dynamicTabClickView))
        val shown = open(DynamicDetailPage::class.java, started(page))
        row(shown.findViewById(R.id.dynamicDetailRecycler), R.id.dynamicTabContent, post)
        opened.removeAt(opened.size - 1).pause().stop().destroy()
        backHome()
        tap(item().findViewById(R.id.dynamicTabLikeParent))
        untilTrue("like counted") { item().findViewById<TextView>(R.id.dynamicTabLikeCount).text == "1" }
        assertEquals("[10005]", BackendStub.store().dynamicOf(id).getAsJsonArray("likes").toString())

        tap(item().findViewById(R.id.dynamicTabCommentParent))
        type(Home.find(page.supportFragmentManager, zyxd.fish.live.ui.fragment.DynamicTabSquareFra::class.java)!!.requireView(), "nice56")
        untilTrue("comment stored") { comments(id).any { it["e"].asString == "nice56" } }
        val mine = comments(id).first { it["e"].asString == "nice56" }["a"].asString
        for (text in listOf("r1", "r2", "r3")) comment(10004, id, text, mine)

        untilTrue("comment counted") { item().findViewById<TextView>(R.id.dynamicTabCommentCount).text == "1" }
        tap(item().findViewById(R.id.dynamicTabCommentParent))
        val detail = open(DynamicDetailPage::class.java, started(page))
        val list = detail.findViewById<RecyclerView>(R.id.dynamicDetailRecycler)
        val nice = row(list, R.id.dynamicDetailCommentContent, "nice56")
        assertEquals(today(comments(id).first { it["e"].asString == "nice56" }["g"].asString), nice.findViewById<TextView>(R.id.dynamicDetailCommentTime).text.toString())
        tap(until("共3条回复>") { // the user scrolls down to the comments
            list.adapter?.let { list.scrollToPosition(it.itemCount - 1) } // the page sets its adapter once its answer is in
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.dynamicDetailCommentReplyCount) }
                .firstOrNull { it?.text == "共3条回复>" && Home.tappable(it) }
        })
        val dialog = ShadowDialog.getLatestDialog()
        val replies = dialog.findViewById<RecyclerView>(R.id.commentDialogRecycleView)
        untilTrue("replies listed") { scrolled(replies) { it }.size == 3 }
        tap(dialog.findViewById(R.id.dynamicDetailCommentClickParent))
        type(dialog.findViewById(R.id.commentDialogParent), "thanks56")
        untilTrue("reply stored") { comments(id).any { it["e"].asString == "thanks56" && it["f"].asString == mine } }
    }

    /** Job 57: the tab's post button opens the send page; the album's video picked there (dropped by its close and picked
     *  again on the add tile) is posted with a topic, a friend to @ from the server's lists and the location, which the
     *  app reported as it opened, shown in its row switched on, and switched off and on: the server keeps the video and
     *  its cover (at OSS), the topic, the friend and the location; the square shows it as a video, which a tap plays. */
    @Test
    fun aVideoIsPostedWithATopicAndAFriend() {
        OtherClient.post("core/follow", """{"a":10005,"b":10004}""")
        OtherClient.post("core/follow", """{"a":10004,"b":10005}""")
        Album.withOneVideo()
        val app = org.robolectric.RuntimeEnvironment.getApplication() // the user allows the location on a device that has a fix
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(android.location.LocationManager::class.java)).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER,
            android.location.Location(android.location.LocationManager.GPS_PROVIDER).apply { longitude = 118.8; latitude = 32.1 })
        val page = dynamicTab()
        untilTrue("the location stored") { backendstub.RoutesStart.user(10005).has("longitude") }
        tap(page.findViewById(R.id.dynamicPublishBtn))
        val send = open(SendActivity::class.java, started(page))
        pickThePhoto(send) // the page opens the album as it opens: its video
        untilTrue("the video shown") { send.findViewById<View>(R.id.send_re_video).isShown }
        later() // the user looks at it, drops it and picks it again on the grid's add tile (the album takes no second open within 0.6 s)
        tap(send.findViewById(R.id.send_imgx2))
        tap(until("the add tile") { send.findViewById<RecyclerView>(R.id.send_list).getChildAt(0)?.findViewById<View>(R.id.send_re_add) })
        pickThePhoto(send)
        untilTrue("the video shown again") { send.findViewById<View>(R.id.send_re_video).isShown }
        val switch = send.findViewById<android.widget.ImageView>(R.id.send_location_switch)
        fun on() = shadowOf(switch.drawable).createdFromResId == R.mipmap.setting_open
        untilTrue("the location row") { send.findViewById<View>(R.id.send_item_lin2).isShown }
        assertTrue(on())
        tap(switch) // the location off, and on again
        assertFalse(on())
        tap(switch)
        assertTrue(on())
        untilTrue("the page's topics") { send.configData != null } // 话题 opens once publishDynamicPage has answered
        tap(send.findViewById(R.id.send_item_lin1))
        val topics = until("topics") { ShadowDialog.getShownDialogs().firstNotNullOfOrNull { it.findViewById<RecyclerView>(R.id.send_topic_list) }?.takeIf { it.childCount == 3 } }
        tap(topics.getChildAt(1))
        tap(ShadowDialog.getShownDialogs().firstNotNullOf { it.findViewById<View>(R.id.topic_sure) })
        assertTrue(send.findViewById<TextView>(R.id.send_item_text1).text.contains("周末去哪儿"))
        tap(send.findViewById(R.id.send_item_lin4))
        val toRemind = shadowOf(send).nextStartedActivity
        val remind = open(SendRemindActivity::class.java, toRemind)
        tap(row(remind.findViewById(R.id.sendRemindRl), R.id.remindName, "小满"))
        tap(remind.findViewById(R.id.remindFinishBtn))
        shadowOf(send).receiveResult(toRemind, shadowOf(remind).resultCode, shadowOf(remind).resultIntent)
        val post = "video57-" + System.nanoTime() % 100000
        send.findViewById<EditText>(R.id.send_edtext).setText(post)
        tap(send.findViewById(R.id.send_btn))
        untilTrue("posted") { send.isFinishing }
        val id = OtherClient.data("dynamic/getDynamicSquare", """{"a":10005,"b":1}""").getAsJsonArray("a")
            .map { it.asJsonObject }.first { it["c"].asString == post }["a"].asString
        val stored = BackendStub.store().dynamicOf(id)
        assertEquals("[2]", stored["topics"].toString())
        assertEquals("[10004]", stored["m"].toString())
        assertEquals(1, stored["j"].asInt) // with the location
        val oss = BackendStub.store().loginOf(10005)["j"].asString
        assertTrue(java.net.URL(oss + stored["d"].asJsonArray.single().asString).readBytes().isNotEmpty())
        assertTrue(java.net.URL(oss + stored["g"].asJsonArray.single().asString).readBytes().isNotEmpty()) // its cover

        backHome()
        val refresh = page.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.dynamicPersonaRefresh).apply { autoRefresh() }
        squareRow(page, post) // the refreshed square lists it
        untilTrue("the refresh closed") { refresh.state == com.scwang.smart.refresh.layout.constant.RefreshState.None }
        val videos = squareRow(page, post).findViewById<ViewGroup>(R.id.dynamicTabVideoContainer)
        val shown = until("the video in the row") { (0 until videos.childCount).map { videos.getChildAt(it) }.singleOrNull { it.isShown } }
        tap(shown.findViewById(R.id.dynamicTabVideoView))
        val play = open(com.callenia.baselibrary.page.VideoPlayPage::class.java, started(page))
        val playing = play.findViewById<com.callenia.baselibrary.view.FixedTextureVideoView2>(R.id.videoPlayVideoCover).videoPath
        assertTrue("$playing", playing!!.endsWith(stored["d"].asJsonArray.single().asString))
    }

    /** Job 58: a square row's topic opens the topic's page, which lists that topic's dynamics: the user drags its list
     *  to the second one, below the page's first screen, and reads it, then leaves by the page's back arrow. */
    @Test
    fun aRowsTopicOpensTheTopicsDynamics() {
        val before = OtherClient.data("dynamic/getDynamicSquare", """{"a":10005,"b":1,"c":2}""").getAsJsonArray("a").size() // a rerun's earlier ones
        publish(10004, "other58")
        publish(10004, "first58", ""","i":[2]""")
        publish(10003, "topic58", ""","i":[2]""")
        val page = dynamicTab()
        tap(squareRow(page, "topic58").findViewById(R.id.dynamicTopicLl))
        val topic = open(TopicDetailsActivity::class.java, started(page))
        assertEquals("周末去哪儿", topic.findViewById<TextView>(R.id.topic_details_text1).text)
        val list = until("topic list") { Home.find(topic.supportFragmentManager, zyxd.fish.live.ui.fragment.TopicRecommendFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        val second = OtherClient.data("dynamic/getDynamicSquare", """{"a":10005,"b":1,"c":2,"d":1}""").getAsJsonArray("a")[1].asJsonObject["c"].asString
        val shows = android.graphics.Rect().also { untilTrue("the list shown") { list.isShown && list.getGlobalVisibleRect(it) } }
        val text = until("the second dynamic shown whole") {
            shown(list).firstNotNullOfOrNull { r -> r.findViewById<TextView>(R.id.dynamicTabContent)?.takeIf { it.text.toString() == second } }
                ?.takeIf { t -> IntArray(2).also { t.getLocationInWindow(it) }.let { it[1] >= shows.top && it[1] + t.height <= shows.bottom } }
                ?: null.also { if (list.scrollState == RecyclerView.SCROLL_STATE_IDLE) Home.drag(list, -list.height / 2) } // the user drags the list up
        }
        assertTrue(text.isShown)
        row(list, R.id.dynamicTabContent, "topic58")
        assertEquals(before + 2, scrolled(list) { it.findViewById<View>(R.id.dynamicTabContent) }.size)
        tap(topic.findViewById(R.id.topic_details_back))
        untilTrue("the topic page left") { topic.isFinishing }
    }

    /** Job 58: the tab's hot topics end with the topic square, which counts each topic's dynamics and who joined (one
     *  author posting twice counts once); a topic there opens its page, which lists as many of both. */
    @Test
    fun theTopicSquareCountsEachTopicsDynamics() {
        publish(10003, "square58", ""","i":[2]""")
        publish(10003, "again58", ""","i":[2]""")
        val page = dynamicTab()
        val square58 = page.findViewById<RecyclerView>(R.id.dynamicPersonaRecycler)
        val toSquare = openedBy(page, "the hot topics' 更多话题") { // the square's header, as the page lays it out
            (0 until square58.childCount).firstNotNullOfOrNull { square58.getChildAt(it).findViewById<RecyclerView>(R.id.topicEnterRl) }?.let { hot ->
                (0 until hot.childCount).map { hot.getChildAt(it).findViewById<View>(R.id.topicEnterItem) }
                    .firstOrNull { it.findViewById<TextView>(R.id.topicEnter).text == "更多话题" }
            }
        }
        val square = open(zyxd.fish.live.ui.activity.DynamicTopicSquareActivity::class.java, toSquare)
        val item = row(square.findViewById(R.id.topicSquareRl), R.id.topicName, "周末去哪儿")
        val count = item.findViewById<TextView>(R.id.topicNumber).text.toString().removeSuffix("条动态").toInt()
        val people = item.findViewById<TextView>(R.id.topicJoinNumber).text.toString().removeSuffix("人参与").toInt()
        assertTrue("$people people, $count dynamics", people < count)
        tap(item)
        val topic = open(TopicDetailsActivity::class.java, until("topic page") { shadowOf(square).nextStartedActivity })
        val list = until("topic list") { Home.find(topic.supportFragmentManager, zyxd.fish.live.ui.fragment.TopicRecommendFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        row(list, R.id.dynamicTabContent, "square58")
        val authors = scrolled(list) { it.takeIf { r -> r.findViewById<View>(R.id.dynamicTabContent) != null }?.findViewById<TextView>(R.id.dynamicTabUserName)?.text?.toString() }
        assertEquals(count, authors.size)
        assertEquals(people, authors.distinct().size)
    }

    /** Job 60: a square row's avatar opens the author's profile, whose dynamics row, titled with their count, opens
     *  all the author's dynamics. */
    @Test
    fun aRowsAvatarOpensTheAuthorsProfileAndDynamics() {
        publish(10003, "their60")
        val page = dynamicTab()
        tap(squareRow(page, "their60").findViewById(R.id.dynamicTabUserIcon))
        val persona = open(PersonaHomePage2::class.java, started(page))
        val title = until("the author's dynamics") { persona.findViewById<TextView>(R.id.personaDynamicTitle).text.toString().takeIf { it.contains("动态(") } }
        tap(persona.findViewById(R.id.personaDynamicContainer))
        val theirs = open(DynamicOtherPage::class.java, started(page))
        val list = theirs.findViewById<RecyclerView>(R.id.dynamicPersonaRecycler)
        row(list, R.id.dynamicTabContent, "their60")
        assertEquals("最新动态(${scrolled(list) { it.findViewById<View>(R.id.dynamicTabContent) }.size})", title)
    }

    /** Job 60: the Mine tab's 动态 lists my own dynamics; a row's delete, once confirmed, removes it at the server and from the list. */
    @Test
    fun myDynamicsFromTheMineTabAndOneDeleted() {
        publish(10005, "mine60")
        val home = tools.Pages.mine("阿宁")
        tap(home.findViewById(R.id.myDynamicLl))
        val mine = open(zyxd.fish.live.ui.activity.DynamicSelfPage::class.java, started(home))
        val list = mine.findViewById<RecyclerView>(R.id.dynamicPersonaRecycler)
        val row = row(list, R.id.dynamicTabContent, "mine60")
        for (shown in listOf(R.id.dynamicTabUserName, R.id.dynamicTabContent, R.id.dynamicTabLikeParent)) assertTrue(Home.tappable(row.findViewById(shown)))
        val id = (row.findViewById<View>(R.id.dynamicTabViewParent).tag as PersonaDynamicRespond).a!!
        tap(row.findViewById(R.id.dynamicTabDeleteIv))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure))
        untilTrue("deleted at the server") { runCatching { BackendStub.store().dynamicOf(id) }.isFailure }
        untilTrue("gone from the list") { scrolled(list) { it.findViewById<TextView>(R.id.dynamicTabContent) }.none { it.text.contains("mine60") } }
    }

    /** A second later, as the user goes on. */
    private fun later() = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

    /** The album's photo, picked in the picker page that [from] started. */
    private fun pickThePhoto(from: Activity) {
        val intent = until("the picker") { shadowOf(from).nextStartedActivity }
        @Suppress("UNCHECKED_CAST")
        val picker = open(Class.forName(intent.component!!.className) as Class<Activity>, intent)
        val photo = until("the album's photo in ${picker.javaClass.simpleName}") {
            val grid = picker.findViewById<RecyclerView>(PictureR.id.recycler) ?: return@until null
            shown(grid).firstNotNullOfOrNull { it.findViewById<View>(PictureR.id.btnCheck)?.takeIf { c -> Home.tappable(c) } }
        }
        tap(photo)
        tap(picker.findViewById(PictureR.id.ps_complete_select))
        untilTrue("photo picked") { picker.isFinishing }
        opened.first { it.get() === from }.pause().resume() // back on the page that opened the picker
    }

    /** Job 57: the post page, left once by its back arrow (confirmed); a photo picked there shows in its grid, and once
     *  posted in the square's row (the stored picture, in the tile of its shape), in its detail and on the server; with
     *  no location stored for the user, the page shows no location row or switch and posts without it. */
    @Test
    fun aPostedPhotoShowsInTheSquare() {
        Album.withOnePhoto()
        val page = dynamicTab()
        tap(page.findViewById(R.id.dynamicPublishBtn))
        val left = open(SendActivity::class.java, started(page)) // the user first leaves by the back arrow, and confirms
        tap(left.findViewById(R.id.send_back))
        tap(ShadowDialog.getShownDialogs().firstNotNullOf { d -> d.findViewById<TextView>(R.id.btn_sure)?.takeIf { it.text == "确认" } })
        untilTrue("the post page left") { left.isFinishing }
        later()
        tap(page.findViewById(R.id.dynamicPublishBtn))
        val send = open(SendActivity::class.java, started(page))
        pickThePhoto(send) // the page opens the album as it opens
        val grid = send.findViewById<RecyclerView>(R.id.send_list)
        untilTrue("photo in the grid") { grid.childCount == 2 && grid.getChildAt(0).findViewById<View>(R.id.item_sendimg).let { it.isShown && it.width > 0 } }
        untilTrue("the page's settings") { send.configData != null } // no location stored: neither its row nor its switch
        assertFalse(send.findViewById<View>(R.id.send_item_lin2).isShown || send.findViewById<View>(R.id.send_location_switch).isShown)
        send.findViewById<EditText>(R.id.send_edtext).setText("photo57")
        tap(send.findViewById(R.id.send_btn))
        untilTrue("posted") { send.isFinishing }
        val id = OtherClient.data("dynamic/getDynamicSquare", """{"a":10005,"b":1}""").getAsJsonArray("a")
            .map { it.asJsonObject }.first { it["c"].asString == "photo57" }["a"].asString
        assertEquals(0, BackendStub.store().dynamicOf(id)["j"].asInt) // without the location
        comment(10004, id, "nice57") // another user comments on it: its comments open its detail
        backHome()
        val refresh = page.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.dynamicPersonaRefresh).apply { autoRefresh() } // the user pulls the square down
        squareRow(page, "photo57") // the refreshed square lists it
        untilTrue("the refresh closed") { refresh.state == com.scwang.smart.refresh.layout.constant.RefreshState.None }
        val row = squareRow(page, "photo57")
        val one = row.findViewById<ViewGroup>(R.id.dynamicTabPictureContainer1) // a post's one photo: the child of its shape
        val picture = until("the photo in the row") {
            (0 until one.childCount).map { one.getChildAt(it) }.singleOrNull { it.isShown }
                ?.findViewById<android.widget.ImageView>(R.id.dynamicTabUserPicture)?.takeIf { Home.tappable(it) && it.drawable != null }
        }
        val stored = BackendStub.store().loginOf(10005)["j"].asString + BackendStub.store().dynamicOf(id).getAsJsonArray("d").single().asString
        assertTrue(java.net.URL(stored).readBytes().isNotEmpty())
        // the picture drawn there is the one fetched from the stored address (Glide's request for the view names it)
        assertTrue((picture.drawable as android.graphics.drawable.BitmapDrawable).bitmap.width > 0)
        assertTrue("${picture.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)}", "${picture.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)}".contains("model=$stored,"))
        untilTrue("comment counted") { squareRow(page, "photo57").findViewById<TextView>(R.id.dynamicTabCommentCount).text == "1" }
        tap(squareRow(page, "photo57").findViewById(R.id.dynamicTabCommentParent))
        val detail = open(DynamicDetailPage::class.java, started(page))
        val top = row(detail.findViewById(R.id.dynamicDetailRecycler), R.id.dynamicTabContent, "photo57").findViewById<ViewGroup>(R.id.dynamicTabPictureContainer1)
        until("the photo in the detail") {
            (0 until top.childCount).map { top.getChildAt(it) }.singleOrNull { it.isShown }
                ?.findViewById<android.widget.ImageView>(R.id.dynamicTabUserPicture)?.takeIf { Home.tappable(it) && it.drawable != null }
        }
    }

    private fun postPageWithThePhoto(): SendActivity {
        Album.withOnePhoto()
        val page = dynamicTab()
        tap(page.findViewById(R.id.dynamicPublishBtn))
        val send = open(SendActivity::class.java, started(page))
        pickThePhoto(send) // the page opens the album as it opens
        return send
    }

    /** Job 57: on the post page the user makes the comments private (私密评论); opening that choice again shows it
     *  ticked, and confirming it as it stands keeps the page on 私密评论. */
    @Test
    fun privateCommentsStayPrivateWhenTheChoiceIsConfirmedAgain() {
        val send = postPageWithThePhoto()
        fun choice() = until("the comment choice") { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.comment_sure) != null } }
        tap(send.findViewById(R.id.send_item_lin3))
        val first = choice()
        tap(first.findViewById(R.id.comment_select2))
        tap(first.findViewById(R.id.comment_sure))
        assertEquals("私密评论", send.findViewById<TextView>(R.id.send_item_text3).text.toString())
        tap(send.findViewById(R.id.send_item_lin3))
        val again = choice()
        assertTrue(again.findViewById<View>(R.id.comment_select_img2).isShown) // 私密评论 ticked
        tap(again.findViewById(R.id.comment_sure))
        assertEquals("私密评论", send.findViewById<TextView>(R.id.send_item_text3).text.toString())
    }

    /** Job 57: the post page's topics take two; a third, picked above the two ticked, is refused (最多只能选择两个话题哦~),
     *  and the page takes the two that stay ticked. */
    @Test
    fun aThirdTopicIsRefusedAndTheTwoTickedAreTaken() {
        val send = postPageWithThePhoto()
        untilTrue("the page's topics") { send.configData != null }
        tap(send.findViewById(R.id.send_item_lin1))
        val topics = until("topics") { ShadowDialog.getShownDialogs().firstNotNullOfOrNull { it.findViewById<RecyclerView>(R.id.send_topic_list) }?.takeIf { it.childCount == 3 } }
        for (topic in listOf("#周末去哪儿", "#美食分享", "#今日穿搭")) { // the third lies above the two ticked
            later() // the list redrawn after the last tap
            Thread.sleep(600) // and it takes one tap in half a second
            tap(Pages.text(topics, topic)!!.parent as View)
        }
        tap(ShadowDialog.getShownDialogs().firstNotNullOf { it.findViewById<View>(R.id.topic_sure) })
        assertEquals("周末去哪儿、美食分享", send.findViewById<TextView>(R.id.send_item_text1).text.toString())
    }

    /** Job 60: another couple's love story shows on the square; from its home the user adds their own story with a photo. */
    @Test
    fun aLoveStoryOnTheSquareLeadsToAddingOne() {
        OtherClient.post("core/uploadLoveStoryInfo", """{"a":10003,"b":10004,"c":0,"d":"相识三年","e":["loveStory/10003_1.jpg"],"j":1}""")
        Album.withOnePhoto()
        val page = dynamicTab()
        val home = open(LoveStoryHomeWeb::class.java, openedBy(page, "love story entry") {
            shown(page.findViewById(R.id.dynamicPersonaRecycler)).firstNotNullOfOrNull { it.findViewById<com.youth.banner.Banner<*, *>>(R.id.bannerLoveStory) }
                ?.viewPager2?.let { (it.getChildAt(0) as RecyclerView).getChildAt(0) }
        })
        val web = shadowOf(home.findViewById<android.webkit.WebView>(R.id.shareLoveStoryPageWeb))
        assertEquals(Backend.point() + "h5/loveStory", web.lastLoadedUrl)
        // the H5 page's script (no web engine here) asks for the list of stories, then for a new one
        (web.getJavascriptInterface("android") as LoveStoryHomeWeb.JsFace).toStoryList(Backend.point() + "h5/loveStory/list", "投稿")
        val list = open(LoveStoryShareWeb::class.java, shadowOf(home).nextStartedActivity)
        (shadowOf(list.findViewById<android.webkit.WebView>(R.id.shareLoveStoryPageWeb)).getJavascriptInterface("android") as LoveStoryShareWeb.JsFace)
            .toStoryAdd("10005", "10008", 2)
        val upload = open(LoveStoryUploadPage::class.java, shadowOf(list).nextStartedActivity)
        assertEquals("我们约会了", upload.findViewById<TextView>(R.id.shareLoveTitle).text)
        upload.findViewById<EditText>(R.id.shareLoveContent).setText("第一次约会")
        tap(upload.findViewById(R.id.shareLoveAdd))
        pickThePhoto(upload)
        val before = BackendStub.store().loveStories().size // a rerun's first run stored one too
        tap(upload.findViewById(R.id.shareLovePublish))
        val story = until("story stored") { BackendStub.store().loveStories().drop(before).firstOrNull { it["a"].asLong == 10005L } }
        // its answer reached the app, so no story is left publishing (which refuses the list to a rerun in this JVM)
        untilTrue("published") { home.findViewById<TextView>(R.id.shareLoveUploadPush).text.toString() == "发布成功" }
        assertEquals("第一次约会", story["d"].asString)
        assertEquals(10008L, story["b"].asLong)
        assertTrue(java.net.URL(BackendStub.store().loginOf(10005)["j"].asString + story["e"].asJsonArray.single().asString).readBytes().isNotEmpty())
    }

    /** Job 59: the tab's notices page lists who liked, commented on and @ed the user's dynamics. */
    @Test
    fun theNoticesListLikesCommentsAndMentions() {
        publish(10005, "mine59")
        val page = dynamicTab()
        val id = (squareRow(page, "mine59").findViewById<View>(R.id.dynamicTabViewParent).tag as PersonaDynamicRespond).a!!
        OtherClient.post("dynamic/dynamicLike", """{"a":10003,"b":"$id","c":1}""")
        comment(10004, id, "hello59")
        publish(10003, "ait59", ""","m":[10005]""")
        tap(page.findViewById(R.id.dynamicNotifyBtn))
        val notices = open(DynamicNotifyActivity::class.java, started(page))
        fun tab(type: Class<out androidx.fragment.app.Fragment>) =
            until("tab") { Home.find(notices.supportFragmentManager, type)?.view as RecyclerView? }
        row(tab(zyxd.fish.live.ui.fragment.NotifyLikesFragment::class.java), R.id.notifyName, "阿杰")
        tap(notices.findViewById(R.id.notifyCommentTab))
        row(tab(zyxd.fish.live.ui.fragment.NotifyCommentFragment::class.java), R.id.notifyReplyTxt, "hello59")
        tap(notices.findViewById(R.id.notifyAitTab))
        row(tab(zyxd.fish.live.ui.fragment.NotifyAitFragment::class.java), R.id.notifyName, "阿杰")
    }
}
