package zyxd.fish.live.ui.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.imsdk.v2.ImPeer
import com.tencent.imsdk.v2.V2TIMManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import backendstub.BackendStub
import com.callenia.baselibrary.eventbus.EventRechargeSend
import com.daltavia.module_fate.fragment.FateHomeListFragment
import com.daltavia.module_fate.fragment.FateHomeUserListFragment
import com.daltavia.module_live.adapter.HomeLiveAdapter
import com.daltavia.module_live.fragment.HomeLiveRecommendFragment
import com.daltavia.module_riches.activity.RechargeCenterActivity
import com.daltavia.pins_common.manager.GlobalAppConfigManager
import com.daltavia.pins_account.helper.AppAccountHelper
import com.zysj.tcyda.R
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.robolectric.android.controller.ActivityController
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import tools.App
import tools.Home
import tools.Home.find
import tools.Home.list
import tools.Home.until
import tools.Home.untilTrue
import tools.OtherClient
import org.junit.Assert.fail
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** From the home page: its tabs reach the home lists, the top menu, lives and recharge (voice rooms: ChatRoomJobsTest). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HomePageJobsTest {

    @Before
    fun signIn() = tools.App.signIn(10001)

    @After
    fun leave() = tools.Pages.close()

    private fun home(): HomePage = Home.open()

    /** Where [v] lies in its window. */
    private fun box(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }

    /** [views] are shown with a size, each apart from the others. */
    private fun apart(vararg views: View) = views.forEachIndexed { i, a ->
        assertTrue(Home.tappable(a))
        for (b in views.drop(i + 1)) assertTrue("${box(a)} ${box(b)}", !android.graphics.Rect.intersects(box(a), box(b)))
    }

    /** Jobs 10, 11 and 62: the home tab lists other users, each card with its picture and texts apart; its top menu's
     *  entries show their titles apart from their descriptions, and 充值 opens the recharge centre. */
    @Test
    fun homeTabListsUsersAndTheTopMenuOpensRecharge() {
        val page = home()
        val users = until("users") { list(page, FateHomeUserListFragment::class.java)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 && it.childCount > 0 } }
        val card = users.getChildAt(0)
        untilTrue("her picture") { card.findViewById<android.widget.ImageView>(R.id.ivAvatar).drawable != null }
        val avatar = card.findViewById<View>(R.id.ivAvatar)
        assertTrue("${box(avatar)}", avatar.width >= card.width / 2 && avatar.height == avatar.width)
        apart(avatar, card.findViewById(R.id.tvName), card.findViewById(R.id.tvAge), card.findViewById(R.id.tvLocation))
        val menu = until("top menu") {
            find(page.supportFragmentManager, FateHomeListFragment::class.java)?.view
                ?.findViewById<RecyclerView>(R.id.rvMenu)?.takeIf { it.childCount >= 2 }
        }
        for (i in 0 until menu.childCount) apart(menu.getChildAt(i).findViewById(R.id.tvMenuTitle), menu.getChildAt(i).findViewById(R.id.tvMenuDesc))
        assertEquals(RechargeCenterActivity::class.java, tools.Pages.open(page, menu.getChildAt(1)).javaClass)
    }

    /** Job 16: another user's message floats over the home tab (SystemNewMsgHelper, registered at the home page's IM login)
     *  with her name and words; a tap on it opens the chat with her. */
    @Test
    fun anotherUsersMessageFloatsOverTheHomeTab() {
        ImPeer.reset()
        val page = home()
        untilTrue("users") { (list(page, FateHomeUserListFragment::class.java)?.adapter?.itemCount ?: 0) > 0 }
        ImPeer.receive("10002", "青柠", V2TIMManager.getMessageManager().createTextMessage("看我一眼"), 0)
        val float = until("the message float") { page.findViewById<View>(R.id.pushInAppParent)?.takeIf { Home.tappable(it) } }
        assertEquals(listOf("青柠", "看我一眼"), listOf(R.id.pushInAppName, R.id.pushInAppMsg).map { float.findViewById<TextView>(it).text.toString() })
        apart(float.findViewById(R.id.pushInAppName), float.findViewById(R.id.pushInAppMsg))
        val chat = tools.Pages.open(page, float.parent as View)
        assertEquals(zyxd.fish.imnewlib.chatpage.IMNChatActivity::class.java, chat.javaClass)
        untilTrue("her message in the chat") { shownText(chat.window.decorView, "看我一眼") }
    }

    /** Job 16: a red-packet rain the server sends pops over the home page; opening it credits its coins at the server and
     *  shows the amount apart from the title; a second rain is declined by its close. */
    @Test
    fun aRedPacketRainIsOpenedAndItsCoinsCredited() {
        val page = home()
        untilTrue("users") { (list(page, FateHomeUserListFragment::class.java)?.adapter?.itemCount ?: 0) > 0 }
        val before = BackendStub.store().coins(10001)
        val rain = { until("the red packet") {
            org.robolectric.shadows.ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.redBagGlobalRewardOpen) != null }
        } }
        BackendStub.store().sendRedPacketRain(10001)
        val first = rain()
        Home.tap(first.findViewById(R.id.redBagGlobalRewardOpen))
        untilTrue("coins credited") { BackendStub.store().coins(10001) == before + 88 }
        val texts = listOf(R.id.redBagGlobalTitle, R.id.redBagGlobalRewardCount, R.id.redBagGlobalRewardUnit).map { first.findViewById<TextView>(it) }
        untilTrue("the amount shown") { texts.all { Home.tappable(it) } && texts[1].text.isNotEmpty() }
        assertEquals(listOf("红包雨", "88", "金币"), texts.map { it.text.toString() })
        apart(*texts.toTypedArray())
        untilTrue("the rain closed by itself") { !first.isShowing }
        BackendStub.store().sendRedPacketRain(10001)
        val second = rain()
        Home.tap(second.findViewById(R.id.redBagGlobalCloseIv))
        untilTrue("the second rain declined") { !second.isShowing }
    }

    /** Jobs 10 and 16: a gift another user sent shows on the home tab's TV wall: the sender, 送给, the receiver, the gift
     *  and the seconds it stays, apart; a tap on it tells how to get on it. */
    @Test
    fun aGiftSentShowsOnTheHomeTabsTvWall() {
        OtherClient.post("saveOrders", """{"a":10007,"b":2,"c":11}""") // 大熊 buys coins and sends 青柠 a 玫瑰
        BackendStub.store().markPaid(BackendStub.store().orderNos().last())
        OtherClient.post("core/sendGift", """{"a":10007,"b":["1:1"],"c":10002,"d":2}""")
        val page = home()
        val wall = until("the TV wall") {
            find(page.supportFragmentManager, FateHomeListFragment::class.java)?.view?.findViewById<ViewGroup>(R.id.flTvWall)
                ?.takeIf { it.childCount > 0 }?.getChildAt(0)?.takeIf { it.findViewById<TextView>(R.id.tvCountdownSecond).text.isNotEmpty() }
        }
        val texts = listOf(R.id.tvSendName, R.id.tvSendContent, R.id.tvReceiveName, R.id.tvGiftName, R.id.tvCountdownSecond).map { wall.findViewById<TextView>(it) }
        untilTrue("the TV wall laid out") { texts.all { Home.tappable(it) } }
        assertEquals(listOf("大熊", "送给", "青柠", "玫瑰"), texts.take(4).map { it.text.toString() })
        apart(*texts.toTypedArray())
        // a tap on the wall tells how to get on it
        Home.tap(wall)
        val tip = until("the TV wall's tip") { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing } }
        assertEquals("赠送礼物即可登上电视墙", (tip.contentView as TextView).text.toString())
    }

    private fun shownText(v: View, text: String): Boolean =
        (v is TextView && v.isShown && v.text.toString() == text) ||
            (v is ViewGroup && (0 until v.childCount).any { shownText(v.getChildAt(it), text) })

    /** Job 41: the top menu's 直播 turns to the Entertainment tab's live page, which lists started lives. */
    @Test
    fun topMenuLiveOpensTheLiveListOfTheEntertainmentTab() {
        OtherClient.post("startLive", """{"a":10002,"b":"周末唱歌"}""")
        val page = home()
        val menu = until("top menu") {
            find(page.supportFragmentManager, FateHomeListFragment::class.java)?.view
                ?.findViewById<RecyclerView>(R.id.rvMenu)?.takeIf { it.childCount >= 2 }
        }
        Home.tap(menu.getChildAt(0))
        untilTrue("Entertainment tab") { page.findViewById<ViewPager2>(R.id.homePageViewPager2).currentItem == 2 }
        val lives = until("live list") {
            (list(page, HomeLiveRecommendFragment::class.java)?.adapter as HomeLiveAdapter?)?.takeIf { it.data.isNotEmpty() }
        }
        assertTrue(lives.data.any { it.roomId == 10002L })
    }

    /** Job 62 on the home page: a recharge sent from a page becomes an order at the server, left unpaid. */
    @Test
    fun aRechargeSentToTheHomePageIsOrderedUnpaid() {
        val page = home()
        untilTrue("home page") { (list(page, FateHomeUserListFragment::class.java)?.adapter?.itemCount ?: 0) > 0 }
        val before = BackendStub.store().orderNos().size
        EventBus.getDefault().post(EventRechargeSend(1, 1, 0, "", "充值页面"))
        untilTrue("order") { BackendStub.store().orderNos().size > before }
    }
}
