package zyxd.fish.live

import android.Manifest
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backendstub.BackendStub
import backendstub.RoutesLive
import com.zysj.tcyda.R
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
import org.robolectric.shadows.ShadowToast
import org.junit.After
import tools.Home
import tools.Home.until
import tools.Home.untilTrue
import tools.OtherClient
import tools.Pages
import zyxd.fish.live.ui.activity.EndLiveActivity
import zyxd.fish.live.ui.activity.LiveActivity
import zyxd.fish.live.ui.activity.LiveRankActivity
import zyxd.fish.live.ui.activity.LiveRoomFragment

/** Live rooms: watching one and hosting one. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LiveRoomJobsTest {

    @Before
    fun start() {
        tools.App.signIn(10005)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @After
    fun close() = Pages.close()

    /** The live of [host] as a viewer opens it from the Entertainment tab's live list; as the host ([type] 1), the host's own
     *  room from the live tab's 房主开播. */
    private fun room(type: Int, host: Long, ready: (LiveRoomFragment) -> Boolean): LiveRoomFragment {
        val home = Home.open()
        voiceRoomsLoaded(home)
        val intent = if (type == 2) Home.openBy(home, Home.liveCard(home, host))
            else { Home.liveTab(home); Home.openBy(home, home.findViewById(R.id.home_start_live)) }
        assertEquals(LiveActivity::class.java.name, intent.component?.className)
        val activity = Pages.open(intent) as LiveActivity
        return until("live room") {
            activity.supportFragmentManager.fragments.filterIsInstance<LiveRoomFragment>().firstOrNull(ready)
        }
    }

    /** The Entertainment tab opens on its voice rooms: the user waits while their list loads (its spinner lies over the
     *  page) before he goes on to 直播. */
    private fun voiceRoomsLoaded(home: zyxd.fish.live.ui.activity.HomePage) {
        Home.tab(home, 2)
        untilTrue("voice rooms loaded") { Home.dialogs(home).isEmpty() &&
            (Home.list(home, com.daltavia.module_chatroom.fragment.ChatRoomRoomListFragment::class.java)?.adapter?.itemCount ?: 0) > 0 }
    }

    /** Job 42: a viewer opens another user's live, chats in it (the line shows in the room), follows its host and
     *  shares the room (WeChat is not installed here, which the share says). */
    @Test
    fun aViewerWatchesALiveChatsFollowsAndShares() {
        OtherClient.post("core/unFollow", """{"a":10005,"b":10006}""") // as before a first run
        OtherClient.post("live/startLive", """{"a":10006,"b":"晚上好"}""")
        val room = room(2, 10006) { it.otherid == 10006L && it.roomInfo != null }
        val view = room.requireView()
        assertEquals(View.GONE, view.findViewById<View>(R.id.start_live_Re).visibility)
        Home.tap(view.findViewById(R.id.live_anchor_info_lin)) // the host's avatar and name open the host's card
        val hostCard = until("host's card") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.usercard_name) != null } }
        assertEquals("小鹿", hostCard.findViewById<TextView>(R.id.usercard_name).text.toString())
        Home.tap(hostCard.findViewById(R.id.usercard_close))
        untilTrue("host's card closed") { !hostCard.isShowing }
        Home.tap(view.findViewById(R.id.live_edit_view))
        val edit = view.findViewById<EditText>(R.id.live_edit)
        edit.setText("主播好")
        // send (like gift) drops a tap within a second of the last one; the user taps again while the text is still there
        untilTrue("message at the server") {
            if (edit.text.isNotEmpty() && Home.tappable(view.findViewById(R.id.live_send))) Home.tap(view.findViewById(R.id.live_send))
            RoutesLive.messages(10006) == listOf("主播好")
        }
        val line = until("line in the room") { line(view.findViewById(R.id.lv_message), "主播好") }
        assertTrue(line.height < 2 * line.findViewById<View>(R.id.text_msg_content).height) // as tall as its text, not the list
        Home.tap(view.findViewById(R.id.live_follow))
        untilTrue("followed") { view.findViewById<View>(R.id.live_follow).visibility == View.GONE }
        touchVideo(view) // the bottom bar comes back in place of the input row
        Home.tap(view.findViewById(R.id.live_share))
        val share = until("share dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.dialog_share_wechat) != null } }
        Home.tap(share.findViewById(R.id.dialog_share_wechat))
        assertEquals(room.getString(R.string.plase_install_wx), // the app's toast shows its text in its own view
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(com.callenia.baselibrary.R.id.tv_prompt)?.text?.toString())
        // the room's IM group (among his groups since its line came to him) takes him in at the next heartbeat
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(30))
        untilTrue("joined the room's group") { "live_10006" in joinedGroups() }
    }

    /** The IM groups that the IM server has the signed-in user join. */
    private fun joinedGroups() = com.tencent.imsdk.v2.V2TIMManager::class.java.getDeclaredField("joinedGroups")
        .apply { isAccessible = true }.get(com.tencent.imsdk.v2.V2TIMManager.getInstance()) as Set<*>

    /** The user touches the room's video where no control lies (the right edge, halfway down), down and up through its
     *  window: the video's touch listener sees it (the pager of rooms under it takes it, for a swipe). */
    private fun touchVideo(room: View) {
        val root = room.rootView
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            MotionEvent.obtain(0, 0, action, root.width - 4f, root.height / 2f, 0).also { root.dispatchTouchEvent(it) }.recycle()
        Home.untilTrue("video touched") { true }
    }

    /** The row of a live room's message list that shows [text]. */
    private fun line(messages: RecyclerView, text: String) =
        (0 until messages.childCount).map { messages.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.text_msg_content).text.contains(text) }

    /** Job 42: the room's gift button opens the panel with the gifts; sending the first one takes its price from the
     *  viewer's coins at the server and on the panel. */
    @Test
    fun aViewerSendsTheHostAGift() {
        OtherClient.post("saveOrders", """{"a":10005,"b":2,"c":11}""")
        BackendStub.store().markPaid(BackendStub.store().orderNos().last())
        val coins = BackendStub.store().coins(10005)
        OtherClient.post("live/startLive", """{"a":10007,"b":"唱歌"}""")
        val room = room(2, 10007) { it.otherid == 10007L && it.roomInfo != null }
        val giftButton = room.requireView().findViewById<View>(R.id.live_gift)
        Home.tap(giftButton)
        val panel = until("gift panel") {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.rcl_gift) != null }
                ?: null.also { Home.tap(giftButton) } // a tap within a second of the last one is dropped
        }
        val gifts = panel.findViewById<RecyclerView>(R.id.rcl_gift)
        untilTrue("gifts") { gifts.adapter?.itemCount == 3 }
        assertEquals(coins.toString(), panel.findViewById<TextView>(R.id.tv_user_gold_num).text.toString())
        Home.tap(panel.findViewById(R.id.btn_send_gift))
        untilTrue("coins taken") { BackendStub.store().coins(10005) == coins - 10 }
        assertEquals((coins - 10).toString(), panel.findViewById<TextView>(R.id.tv_user_gold_num).text.toString())
        panel.onBackPressed() // the user goes back from the panel
        Home.tap(room.requireView().findViewById(R.id.live_rank))
        val rank = Pages.open(until("rank page") { shadowOf(room.requireActivity()).nextStartedActivity })
        assertEquals(LiveRankActivity::class.java, rank.javaClass)
        untilTrue("rank") { rank.findViewById<TextView?>(R.id.rank_name1)?.text?.toString() == "阿宁" }
    }

    /** Jobs 42, 43: the live's top giver sits in the first guest slot; an admin of the room opens that viewer's card
     *  from the slot, mutes them and lifts the mute. */
    @Test
    fun anAdminMutesTheTopGiverFromTheGuestSlot() {
        OtherClient.post("live/startLive", """{"a":10008,"b":"夜聊"}""")
        OtherClient.post("live/setLiveRoomAdmin", """{"a":10008,"b":10005,"c":1}""")
        OtherClient.post("saveOrders", """{"a":10007,"b":2,"c":11}""")
        BackendStub.store().markPaid(BackendStub.store().orderNos().last())
        OtherClient.post("live/getLiveRoomInfo", """{"a":10007,"b":10008}""")
        OtherClient.post("core/sendGift", """{"a":10007,"b":["2:1"],"c":10008,"d":2}""")
        val room = room(2, 10008) { it.otherid == 10008L && it.roomInfo != null }
        val guests = room.requireView().findViewById<RecyclerView>(R.id.live_guest_list)
        Home.tap(until("guest") { guests.getChildAt(0)?.findViewById<View>(R.id.guest_item) })
        val card = until("card") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.usercard_name) != null } }
        assertEquals("大熊", card.findViewById<TextView>(R.id.usercard_name).text.toString())
        Home.tap(card.findViewById(R.id.live_manage_btm_lin2))
        untilTrue("muted") { RoutesLive.listed(10008, "muted", 10007) }
        untilTrue("lift shown") { card.findViewById<TextView>(R.id.live_manage_btm_text2).text.toString() == "撤销禁言" }
        Home.tap(card.findViewById(R.id.live_manage_btm_lin2))
        untilTrue("mute lifted") { !RoutesLive.listed(10008, "muted", 10007) }
    }

    /** The shown dialog that holds [id], the last one shown (the page behind may show and close its loading spinner meanwhile). */
    private fun dialog(id: Int) = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }

    /** Job 43: the host opens the start page, goes live, opens the manage dialog; a viewer comes, gives a gift and
     *  chats; the host kicks the viewer from the card their line opens, and ends on the live's summary with its counts (the
     *  kicked viewer no longer among those still there). */
    @Test
    fun aHostStartsALiveAndEndsIt() {
        val room = room(1, 10005) { it.startPageInfo != null }
        val view = room.requireView()
        // the beauty button opens the panel with its items in place of the start bar; a touch on the preview closes it
        Home.tap(view.findViewById(R.id.live_set_beauty))
        untilTrue("beauty items") { Home.tappable(view.findViewById(R.id.lin_mb)) && Home.tappable(view.findViewById(R.id.lin_rh)) }
        assertEquals(View.GONE, view.findViewById<View>(R.id.live_startlive_bottom_lin).visibility)
        touchVideo(view)
        assertTrue(!view.findViewById<View>(R.id.beauty_lin).isShown && view.findViewById<View>(R.id.live_startlive_bottom_lin).isShown)
        view.findViewById<EditText>(R.id.live_edit_roomname).setText("一起聊")
        Home.tap(view.findViewById(R.id.live_btn_start_live))
        untilTrue("live") { RoutesLive.isLive(10005) && view.findViewById<View>(R.id.start_live_Re).visibility == View.GONE }
        Home.tap(view.findViewById(R.id.live_manage))
        // seen once its window is laid out (a back key sent before its first frame is not tracked, so it goes unanswered)
        val manageList = until("manage dialog") { dialog(R.id.item_text1)?.takeIf { Home.tappable(it.findViewById(R.id.item_text1)) } }
        assertEquals("房管 (0/5)", manageList.findViewById<TextView>(R.id.item_text1).text.toString())
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) // the host goes back from it
            manageList.window!!.decorView.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        untilTrue("manage dialog closed") { !manageList.isShowing }
        // 大熊's app: he enters the room, gives a gift (coins bought) and sends a line
        OtherClient.post("saveOrders", """{"a":10007,"b":2,"c":11}""")
        BackendStub.store().markPaid(BackendStub.store().orderNos().last())
        OtherClient.post("live/getLiveRoomInfo", """{"a":10007,"b":10005}""")
        OtherClient.post("live/getLiveRoomInfo", """{"a":10003,"b":10005}""") // 阿杰 watches too
        val coins = BackendStub.store().coins(10007)
        OtherClient.post("core/sendGift", """{"a":10007,"b":["2:1"],"c":10005,"d":2}""")
        val giftPrice = coins - BackendStub.store().coins(10007)
        OtherClient.post("live/sendLiveRoomMessage", """{"a":10007,"b":10005,"c":1,"d":"主播好"}""")
        val messages = view.findViewById<RecyclerView>(R.id.lv_message)
        Home.tap(until("viewer's message") {
            (0 until messages.childCount).map { messages.getChildAt(it).findViewById<TextView>(R.id.text_msg_content) }
                .firstOrNull { it.text.contains("主播好") }
        })
        val card = until("card") { dialog(R.id.usercard_name) }
        assertEquals("大熊", card.findViewById<TextView>(R.id.usercard_name).text.toString())
        Home.tap(card.findViewById(R.id.live_manage_btm_lin1))
        val manage = until("user manage") { dialog(R.id.item_btn3) }
        Home.tap(manage.findViewById(R.id.item_btn3))
        val confirm = until("kick confirm") { dialog(R.id.btn_sure) }
        Home.tap(confirm.findViewById(R.id.btn_sure))
        untilTrue("kicked") { RoutesLive.listed(10005, "kicked", 10007) }
        Home.tap(card.findViewById(R.id.usercard_close)) // the host closes the viewer's card
        untilTrue("card closed") { !card.isShowing }
        Home.tap(view.findViewById(R.id.live_close))
        Home.tap(until("end confirm") { dialog(R.id.btn_cancel) }.findViewById(R.id.btn_cancel))
        val end = until("end page") { shadowOf(room.requireActivity()).nextStartedActivity }
        assertTrue(!RoutesLive.isLive(10005))
        val page = Pages.open(end)
        assertEquals(EndLiveActivity::class.java, page.javaClass)
        assertEquals("阿宁", page.findViewById<TextView>(R.id.live_end_name).text.toString())
        // one line, two viewers who came, the gift's coins from one giver, one viewer kicked, one still there
        assertEquals(listOf("1", "2", "1", "1", "1"), listOf(R.id.live_end_text2, R.id.live_end_text3, R.id.live_end_text5,
            R.id.live_end_text10, R.id.live_end_text11)
            .map { page.findViewById<TextView>(it).text.toString() })
        assertEquals(giftPrice.toString(), page.findViewById<TextView>(R.id.live_end_text4).text.toString())
    }
}
