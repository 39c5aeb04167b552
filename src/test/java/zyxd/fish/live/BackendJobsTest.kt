package zyxd.fish.live

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backendstub.BackendStub
import com.tencent.imsdk.v2.ImPeer
import com.tencent.imsdk.v2.V2TIMManager
import com.zysj.tcyda.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import tools.App
import tools.Home
import tools.OtherClient
import tools.Pages
import zyxd.fish.imnewlib.chatpage.IMNChatActivity

/** Jobs whose answers come from the backend stand-in's routes for the chat page's extras and a profile's badge. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BackendJobsTest {
    private var chat: ActivityController<IMNChatActivity>? = null

    @After
    fun leave() {
        chat?.pause()?.stop()?.destroy()
        chat = null
        Pages.close()
    }

    /** A question message (TacitQA) from the peer, answered by tapping an option in the 1:1 chat: the answer is stored. */
    @Test
    fun aQuestionInTheChatIsAnsweredByTappingAnOption() {
        App.signIn(10009)
        ImPeer.reset()
        val question = """{"businessID":"TacitQA","body":{"question":"周末更想做什么？","answerOption":["看电影","爬山"],""" +
            """"funnyType":1,"questionType":2}}"""
        ImPeer.receive("10010", "七七", V2TIMManager.getMessageManager().createCustomMessage(question.toByteArray()), 60)
        val home = Home.open()
        val page = Robolectric.buildActivity(IMNChatActivity::class.java, Home.chatWith(home, 10010)).also { chat = it }.setup().get()
        fun option() = page.findViewById<RecyclerView>(R.id.item_question_list)?.findViewHolderForAdapterPosition(1)?.itemView
        // the list rebinds its rows until the chat has loaded (a tap on a row it drops is lost): its info sets the gift button
        Home.untilTrue("the page's info") { page.findViewById<android.view.View>(R.id.chatMediaGift).hasOnClickListeners() }
        Home.tap(Home.until("the options") { option()?.takeIf(Home::tappable) })
        // the chat keeps the question answered: its options are drawn greyed and take no second answer
        Home.untilTrue("the question answered") { page.dataHelper!!.dataList.last().localCustomInt == 1 }
        val stored = BackendStub.store().userOf(10009)["answers"].asJsonArray.last().asJsonObject
        assertEquals("爬山", stored["e"].asString)
        assertEquals(10010L, stored["b"].asLong)
    }

    /** The chat's "more" panel shows the server's tabs; tapping 真心话 sends the truth-or-dare question to the peer. */
    @Test
    fun theChatsMorePanelSendsATruthQuestion() {
        App.signIn(10009)
        ImPeer.reset()
        ImPeer.receive("10010", "七七", V2TIMManager.getMessageManager().createTextMessage("在吗"), 60)
        val sent = BackendStub.store().userOf(10009)["interactQA"]?.asJsonArray?.size() ?: 0
        val home = Home.open()
        val page = Robolectric.buildActivity(IMNChatActivity::class.java, Home.chatWith(home, 10010)).also { chat = it }.setup().get()
        Home.tap(page.findViewById(R.id.chatMediaMore))
        val title = Home.until("the 真心话 tab") { Pages.text(page.findViewById(R.id.chatPageMoreBanner), "真心话") }
        Home.tap(generateSequence(title) { it.parent as? android.view.View }.first { it.tag is com.callenia.baselibrary.bean.ChatBottomTab })
        val asked = Home.until("the question sent") {
            BackendStub.store().userOf(10009)["interactQA"]?.asJsonArray?.takeIf { it.size() > sent }?.last()?.asJsonObject
        }
        assertEquals(10010L, asked["to"].asLong)
        assertEquals(3L, asked["kind"].asLong)
    }

    /** On a user's profile, the real-name badge of a user not yet verified invites them to verify: the server keeps it. */
    @Test
    fun aProfilesRealNameBadgeInvitesTheUserToVerify() {
        App.signIn(10005)
        val page = Home.open()
        val row = Home.until("row of 晚风") {
            Home.list(page, com.daltavia.module_fate.fragment.FateHomeUserListFragment::class.java)?.let { list ->
                (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { Pages.text(it, "晚风") != null }
            }
        }
        val profile = Pages.open(page, row)
        Home.untilTrue("the profile") { profile.findViewById<TextView>(R.id.personaName).text.toString() == "晚风" }
        Home.tap(profile.findViewById(R.id.personalRealName))
        Home.untilTrue("the invitation toast") {
            org.robolectric.shadows.ShadowToast.getLatestToast()?.view
                ?.findViewById<TextView>(com.callenia.baselibrary.R.id.tv_prompt)?.text?.toString() == "已成功邀请ta去实名认证"
        }
        assertTrue(BackendStub.store().userOf(10001)["authInvites"].asJsonArray.map { it.asString }.contains("10005:3"))
    }

    /** Job 38: a dating-pool row opens the discount videos, where a user I follow shows the un-follow mark. */
    @Test
    fun theDiscountVideosMarkAUserIFollow() {
        App.signIn(10003)
        OtherClient.post("core/follow", """{"a":10003,"b":[10001]}""") // he followed 晚风 on her profile before
        OtherClient.post("call/updateDiscountsVideoPool", """{"a":10001,"b":1,"c":30}""") // she joined the discount pool
        val home = Home.open()
        val menu = home.findViewById<android.widget.LinearLayout>(R.id.homePageBottomMenuParent)
        Home.tap(menu.getChildAt(2)) // 娱乐
        val tabs = Home.until("tabs") {
            Home.find(home.supportFragmentManager, zyxd.fish.live.ui.fragment.dating.HomeDatingFra::class.java)
                ?.view?.findViewById<com.google.android.material.tabs.TabLayout>(R.id.datingTab)?.takeIf { it.tabCount == 4 }
        }
        Home.tap((tabs.getChildAt(0) as android.view.ViewGroup).getChildAt(3)) // 约会
        val row = Home.until("row of 晚风") {
            Home.find(home.supportFragmentManager, zyxd.fish.live.ui.fragment.dating.DatingFraDiscount::class.java)
                ?.view?.findViewById<RecyclerView>(R.id.mRecyclerView)?.let { list ->
                (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { Pages.text(it, "晚风") != null }
            }
        }
        val videos = Pages.open(home, row)
        val like = Home.until("晚风's video") {
            (videos.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView).getChildAt(0)
                ?.takeIf { Pages.text(it, "晚风") != null }?.findViewById<TextView>(R.id.likeTv)
        }
        assertEquals(R.mipmap.user_video_cover_un_follow_bg, org.robolectric.Shadows.shadowOf(like.compoundDrawables[1]).createdFromResId)
    }
}
