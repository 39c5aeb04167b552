package zyxd.fish.live

import android.Manifest
import android.app.Activity
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import backendstub.RoutesProfile
import com.daltavia.module_fate.fragment.FateHomeUserListFragment
import com.daltavia.module_mine.activity.RelationActivity
import com.daltavia.pins_conversation.fragment.ConversationFragment
import com.daltavia.pins_mine.fragment.HoneyFragment
import com.tencent.imsdk.v2.ImPeer
import com.tencent.imsdk.v2.V2TIMManager
import com.zysj.tcyda.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import tools.Album
import tools.Home
import com.luck.picture.lib.R as PictureR
import tools.OtherClient
import tools.Pages
import tools.Pages.open
import java.io.File
import zyxd.fish.live.ui.activity.AlbumActivity
import zyxd.fish.live.ui.activity.AlbumMyActivity
import zyxd.fish.live.ui.activity.EditMyInfoPage
import zyxd.fish.live.ui.activity.PersonaHomePage2
import zyxd.fish.live.ui.view.TagDialog

/** Profile and my info (jobs 17-23) from their entries on HomePage, as user 10005 (阿宁). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProfileJobsTest {

    @Before
    fun start() = tools.App.signIn(10005)

    @After
    fun leave() = Pages.close()

    /** A home list's row for [nick], scrolled to and tapped: the profile it opens, once it shows that user. */
    private fun profileOf(nick: String): Activity {
        val page = Home.open()
        val rows = Home.until("row of $nick") {
            Home.list(page, FateHomeUserListFragment::class.java)?.takeIf { list -> // the user waits while a list shows its loading footer
                generateSequence(list as android.view.View) { it.parent as? android.view.View }.filterIsInstance<com.scwang.smart.refresh.layout.SmartRefreshLayout>()
                    .all { it.state == com.scwang.smart.refresh.layout.constant.RefreshState.None }
            }?.let { list ->
                val shown = android.graphics.Rect().also { list.getGlobalVisibleRect(it) } // the list runs below the window until the banner above it folds
                (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row -> Pages.text(row, nick) != null
                    && IntArray(2).also { row.getLocationInWindow(it) }.let { shown.contains(it[0] + row.width / 2, it[1] + row.height / 2) } }
                    ?: null.also { if (shown.height() < list.height) Home.drag(page.findViewById(R.id.clContent), -list.height / 2) // the user lifts the page
                        else if (list.canScrollVertically(1)) list.scrollBy(0, list.height / 2) else list.scrollToPosition(0) }
            }
        }
        val profile = open(page, rows)
        assertEquals(PersonaHomePage2::class.java, profile.javaClass)
        Home.untilTrue("profile") { profile.findViewById<TextView>(R.id.personaName).text.toString() == nick }
        return profile
    }

    /** The Mine tab's 编辑: my info, once it shows my info from the server. */
    private fun myInfo(): Activity {
        val home = Pages.mine("阿宁")
        val page = open(home, home.findViewById(R.id.mine_top_btn2))
        assertEquals(EditMyInfoPage::class.java, page.javaClass)
        Home.untilTrue("my info") { page.findViewById<TextView>(R.id.editNickName).text.toString() == "阿宁" }
        return page
    }

    private fun rows(view: RecyclerView?) = view?.adapter?.itemCount ?: -1

    /** Job 17: a user's row on the home list opens that user's profile as the server has them: her info, and her
     *  avatar and two photos in the banner's thumbnails, a thumbnail tapped showing its photo in the banner. */
    @Test
    fun aUsersProfileShowsThatUser() {
        OtherClient.post("modifyUserInfo", """{"a":10002,"avatar":"album/10002-2.jpg"}""") // 青柠 sets an avatar
        val page = profileOf("青柠")
        Home.untilTrue("city") { page.findViewById<TextView>(R.id.personaLocation).text.toString() == "成都" }
        assertEquals("22岁", page.findViewById<TextView>(R.id.personaAge).text.toString())
        assertEquals("ID:10002", page.findViewById<TextView>(R.id.personalId).text.toString())
        val thumbs = page.findViewById<ViewGroup>(R.id.smallBannerParent)
        assertEquals(listOf(0, 1, 2), (0 until thumbs.childCount).mapNotNull { thumbs.getChildAt(it).tag })
        // her second photo's thumbnail, tapped, shows that photo in the big banner and is the one marked
        Home.tap(page.findViewById(R.id.smallBannerParent3))
        assertEquals(3, page.findViewById<com.to.aboomy.pager2banner.Banner>(R.id.personaBanner).viewPager2.currentItem) // after the loop's copy
        assertEquals(listOf(View.INVISIBLE, View.INVISIBLE, View.VISIBLE),
            listOf(R.id.smallBannerBg1, R.id.smallBannerBg2, R.id.smallBannerBg3).map { page.findViewById<View>(it).visibility })
    }

    /** Job 18: the profile's like button follows the user at the server and turns into "followed". */
    @Test
    fun theLikeButtonFollowsTheUser() {
        OtherClient.post("core/unFollow", """{"a":10005,"b":[10004]}""") // not followed yet (a rerun, or a job before, follows her)
        val page = profileOf("小满")
        Home.tap(page.findViewById(R.id.personaLikeBg))
        val liked = page.getString(R.string.personal_btn_liked)
        Home.untilTrue("followed") { page.findViewById<TextView>(R.id.personaLikeButton).text.toString() == liked }
    }

    /** Job 19: the Mine tab's 编辑 opens my info; a location picked there is stored under ModifyUserInfo's key, and so is
     *  an interest tag picked from the hobby row. */
    @Test
    fun editingMyLocationStoresIt() {
        OtherClient.post("core/modifyUserInfo", """{"a":10005,"m":""}""") // no interest tag yet (a rerun picked one)
        val page = myInfo()
        Home.tap(page.findViewById(R.id.editLocationLl))
        val decor = page.window.decorView
        val picker = Pages.text(decor, "确定")!!.parent.parent as ViewGroup
        (picker.getChildAt(0) as EditText).setText("苏州")
        Home.tap(Pages.text(decor, "确定")!!)
        Home.untilTrue("stored location") { RoutesProfile.value(10005, "city") == "苏州" }
        // the hobby row, below the first screen, opens the interest tags; 音乐 picked there is stored by its id
        Home.tap(Home.until("兴趣标签 loaded") { page.findViewById<View>(R.id.editHobbyParent).takeIf { it.hasOnClickListeners() } })
        val content = page.findViewById<ViewGroup>(android.R.id.content)
        val tags = Home.until("the tags") { (0 until content.childCount).map { content.getChildAt(it) }.firstOrNull { it is TagDialog } }
        assertTrue(Pages.text(tags, "兴趣标签") != null)
        Home.tap(Pages.text(tags, "音乐")!!)
        Home.tap(Pages.text(tags, "确定")!!)
        val hobbies = page.findViewById<ViewGroup>(R.id.editHobbyContainer)
        Home.untilTrue("音乐 shown") { hobbies.childCount == 1 && Pages.text(hobbies, "音乐") != null }
        Home.untilTrue("stored hobby") { RoutesProfile.value(10005, "hobbyTags") == "12" }
    }

    private fun photos() = com.google.gson.JsonParser.parseString(RoutesProfile.value(10005, "photos")).asJsonArray.map { it.asString }

    /** Job 20: my info's album row opens my album with my photos and the add entry; the album's photo picked on the add
     *  entry is uploaded, listed and served back; 编辑, its delete mark and the confirm delete it at the server. */
    @Test
    fun myAlbumUploadsAPhotoAndDeletesIt() {
        Album.withOnePhoto()
        val before = photos()
        val info = myInfo()
        val page = open(info, info.findViewById(R.id.editAlbumTitle)) as AlbumMyActivity
        val list = page.findViewById<RecyclerView>(R.id.albumMyRv)
        Home.untilTrue("album") { rows(list) == before.size + 1 }
        Home.tap(Home.until("add entry") { list.getChildAt(before.size) })
        val picker = open(Home.until("the picker") { shadowOf(page).nextStartedActivity })
        Home.tap(Home.until("the album's photo") { // after the camera's tile
            picker.findViewById<RecyclerView>(PictureR.id.recycler)?.let { grid ->
                (0 until grid.childCount).firstNotNullOfOrNull { grid.getChildAt(it).findViewById<View>(PictureR.id.btnCheck) }
            }
        })
        Home.tap(picker.findViewById(PictureR.id.ps_complete_select))
        Home.untilTrue("listed") { rows(list) == before.size + 2 }
        val added = photos().single { it !in before }
        assertTrue(added, added.startsWith("personal_img/10005_"))
        assertTrue(java.net.URL(backendstub.BackendStub.store().loginOf(10005)["j"].asString + added).readBytes().isNotEmpty())
        Home.tap(page.findViewById(R.id.topViewRight))
        val mark = Home.until("delete mark") { list.getChildAt(before.size)?.findViewById<View>(R.id.albumMyDelImg)?.takeIf { it.isShown } }
        Home.tap(mark)
        val confirm = Home.until("confirm") {
            (page.supportFragmentManager.findFragmentByTag("delete_dialog") as? DialogFragment)?.view?.findViewById<View>(R.id.tvConfirm)
        }
        Home.tap(confirm)
        Home.untilTrue("deleted") { rows(list) == before.size + 1 }
        assertEquals(before, photos())
    }

    /** Job 20: a profile's album row opens that user's album with their photos. */
    @Test
    fun aUsersAlbumListsTheirPhotos() {
        val profile = profileOf("青柠")
        val page = open(profile, profile.findViewById(R.id.personaAlbumContainer))
        assertEquals(AlbumActivity::class.java, page.javaClass)
        Home.untilTrue("album") { rows(page.findViewById(R.id.albumMyRv)) == 2 }
    }

    /** Job 18: the profile's more (which offers 加入黑名单 for a user not blocked) → 设置备注 keeps a remark, which the
     *  profile shows as the user's name once back. */
    @Test
    fun aRemarkNamesTheUserOnTheirProfile() {
        val profile = profileOf("木木")
        Home.tap(profile.findViewById(R.id.personaMore))
        val dialog = Home.until("more dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals("加入黑名单", dialog.findViewById<TextView>(R.id.tv_black_status).text.toString())
        val page = open(profile, Pages.text(dialog.window!!.decorView, "设置备注")!!)
        page.findViewById<EditText>(R.id.remarkEdit).setText("邻居木木")
        Home.tap(page.findViewById(R.id.remarkSave))
        Home.untilTrue("saved") { page.isFinishing }
        Pages.backTo(profile)
        Home.untilTrue("remark") { profile.findViewById<TextView>(R.id.personaNickName).text.toString().contains("邻居木木") }
        assertEquals("(木木)", profile.findViewById<TextView>(R.id.personaNickName_remark).text.toString())
    }

    /** The profile's 更多 → 举报 opens the server's report page for that user; the reason given in its form (posted as the
     *  page posts it: Robolectric runs no page) is kept as my report about them. */
    @Test
    fun aReportIsFiledFromTheProfilesMore() {
        val profile = profileOf("木木")
        val id = profile.findViewById<TextView>(R.id.personalId).text.toString().removePrefix("ID:")
        Home.tap(profile.findViewById(R.id.personaMore))
        val dialog = Home.until("more dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        val page = open(profile, dialog.findViewById(R.id.btn_report))
        assertEquals("举报", page.findViewById<TextView>(R.id.topViewTitle).text.toString())
        fun webIn(v: View): android.webkit.WebView? = v as? android.webkit.WebView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webIn(g.getChildAt(it)) } }
        val web = Home.until("its page") { webIn(page.window.decorView)?.takeIf { shadowOf(it).lastLoadedUrl != null } }
        val url = shadowOf(web).lastLoadedUrl
        assertTrue(url, url.contains("userId=$id"))
        assertTrue(String(java.net.URL(url).readBytes()).contains("<textarea name=\"reason\">"))
        val form = java.net.URL(url).openConnection() as java.net.HttpURLConnection
        form.requestMethod = "POST"
        form.doOutput = true
        form.outputStream.write("reason=${java.net.URLEncoder.encode("冒充他人", "UTF-8")}".toByteArray())
        assertTrue(String(form.inputStream.readBytes()).contains("举报已提交"))
        val filed = backendstub.RoutesStart.user(10005).getAsJsonArray("reports").last().asJsonObject
        assertEquals(id, filed["userId"].asString)
        assertEquals("冒充他人", filed["content"].asString)
    }

    /** Job 18: the chat's 更多 → 设置备注 keeps a remark for the user, which the profile that 更多's 查看资料 opens shows
     *  as her name, and by which the chat tab names her conversation and the chat it opens. */
    @Test
    fun aRemarkSetInTheChatNamesTheUser() {
        ImPeer.reset()
        ImPeer.receive("10006", "小鹿", V2TIMManager.getMessageManager().createTextMessage("在吗"), 60)
        val home = Home.open()
        val chat = open(Home.chatWith(home, 10006))
        fun more(): android.app.Dialog {
            // it takes taps once the chat has its info, and again 800 ms after the last one
            Home.tap(Home.until("the chat's 更多") { chat.findViewById<View>(R.id.chatPageMoreClick).takeIf { it.hasOnClickListeners() && it.isClickable } })
            return Home.until("更多") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.btn_remark) != null } }
        }
        val page = open(chat, more().findViewById(R.id.btn_remark))
        assertEquals("昵称：小鹿", page.findViewById<TextView>(R.id.remarkNickName).text.toString())
        page.findViewById<EditText>(R.id.remarkEdit).setText("邻居小鹿")
        Home.tap(page.findViewById(R.id.remarkSave))
        Home.untilTrue("saved") { page.isFinishing }
        Pages.backTo(chat)
        val profile = open(chat, more().findViewById(R.id.btn_personal))
        Home.untilTrue("remark") { profile.findViewById<TextView>(R.id.personaNickName).text.toString().contains("邻居小鹿") }
        assertEquals("(小鹿)", profile.findViewById<TextView>(R.id.personaNickName_remark).text.toString())
        profile.onBackPressed()
        Pages.backTo(chat)
        chat.onBackPressed()
        Home.back()
        // the popups that the home page's first return runs end with 今日缘分, which the man closes
        val fate = Home.until("今日缘分") { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.chat_up_close) != null } }
        Home.tap(fate.findViewById(R.id.chat_up_close))
        val list = Home.until("conversation list") { Home.find(home.supportFragmentManager, ConversationFragment::class.java)?.binding?.recyclerView }
        Home.until("her row named by the remark") { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { Pages.text(it, "邻居小鹿") != null } }
        val again = open(Home.chatWith(home, 10006))
        Home.untilTrue("the chat named by the remark") { again.findViewById<TextView>(R.id.tvNickname).text.toString() == "邻居小鹿" }
    }

    /** Job 19: my info's 自我介绍 opens the introduction page; the text saved there is stored and shown on my info. */
    @Test
    fun mySelfIntroductionIsSaved() {
        val info = myInfo()
        val page = open(info, info.findViewById(R.id.editself_lin))
        page.findViewById<EditText>(R.id.introEdit).setText("爱看电影")
        Home.tap(page.findViewById(R.id.introSave))
        Home.untilTrue("stored") { RoutesProfile.value(10005, "intro") == "爱看电影" }
        Home.untilTrue("shown") { info.findViewById<TextView>(R.id.editself_text).text.toString() == "爱看电影" }
    }

    /** Job 19: my info's voice row opens the voice-sign page; a recording saved there is uploaded and stored as mine. */
    @Test
    fun myVoiceSignIsRecordedAndSaved() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        OtherClient.post("core/modifyUserInfo", """{"a":10005,"voiceSign":"","voiceTime":0}""") // no sign yet (a rerun finds its own)
        val info = myInfo()
        val page = open(info, info.findViewById(R.id.editVoidPause))
        Home.tap(page.findViewById(R.id.soundSignRecord))
        // what the microphone recorded (Robolectric's recorder writes no file)
        File(page.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "daltavia_sound_sign.m4a").writeBytes(ByteArray(4096) { it.toByte() })
        Home.tap(page.findViewById(R.id.soundSignRecord))
        Home.tap(page.findViewById(R.id.soundSignSave))
        Home.untilTrue("stored") { RoutesProfile.value(10005, "voiceSign").startsWith("client/sound/10005_") }
        assertEquals("1", RoutesProfile.value(10005, "voiceTime"))
    }

    /** Job 22: the Mine tab's fans row opens the fans list (not the friends list), which lists who follows me. */
    @Test
    fun myFansListTheUserWhoFollowsMe() {
        OtherClient.post("core/follow", """{"a":10001,"b":[10005]}""")
        val home = Pages.mine("阿宁")
        val page = open(home, home.findViewById(R.id.myLikeMeLl))
        assertEquals(RelationActivity::class.java, page.javaClass)
        Home.until("fans") { Pages.text(page.findViewById(R.id.recyclerView), "晚风") }
    }

    /** Job 22: the chat tab's 亲密 title lists my intimate friend (we follow each other) with the intimacy the server
     *  counts from our calls, in ℃. */
    @Test
    fun myIntimateFriendShowsOurIntimacy() {
        OtherClient.post("core/follow", """{"a":10006,"b":[10005]}""")
        OtherClient.post("core/follow", """{"a":10005,"b":[10006]}""")
        OtherClient.post("call/callBefore", """{"userId":10006,"b":10005,"c":2,"d":"","e":0}""")
        OtherClient.post("call/editCallRecord", """{"a":10006,"b":10005,"c":3,"d":0,"e":1,"i":125}""")
        val degrees = OtherClient.data("core/getIntimacy", """{"a":10005,"b":10006}""").get("a").asLong
        val nick = backendstub.BackendStub.store().loginOf(10006).get("d").asString
        val home = Home.open()
        Home.tap(home.findViewById<ViewGroup>(R.id.homePageBottomMenuParent).getChildAt(3))
        Home.tap(Home.until("亲密 title") { home.findViewById<View>(R.id.home_titlebtn2) })
        val list = Home.until("亲密 list") { Home.find(home.supportFragmentManager, HoneyFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        val row = Home.until("row of $nick") { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { Pages.text(it, nick) != null } }
        assertTrue(degrees >= 2)
        assertEquals("${degrees}℃", row.findViewById<TextView>(R.id.tvOperationTitle).text.toString())
    }
}
