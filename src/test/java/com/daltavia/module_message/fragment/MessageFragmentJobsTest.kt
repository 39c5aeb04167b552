package com.daltavia.module_message.fragment

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import backendstub.BackendStub
import com.daltavia.module_message.activity.MessageClearActivity
import com.daltavia.module_message.activity.MessageOfficialActivity
import com.daltavia.module_message.adapter.MessageMenuMoreAdapter
import com.daltavia.module_message.widget.TopEntranceLayout
import com.daltavia.pins_common.manager.GlobalAppConfigManager
import com.daltavia.pins_conversation.R
import com.daltavia.pins_conversation.adapter.ConversationAdapter
import com.daltavia.pins_conversation.db.ConversationDatabase
import com.daltavia.pins_conversation.fragment.ConversationFragment
import com.daltavia.pins_conversation.viewmodel.ConversationViewModel
import com.daltavia.pins_conversation.widget.FamilyHeaderView
import com.daltavia.pins_conversation.widget.OfficialHeaderView
import com.callenia.baselibrary.bean.FamilyTabInfo
import zyxd.fish.live.ui.family.FamilyChatActivity
import zyxd.fish.live.ui.family.FamilyHomeActivity
import zyxd.fish.live.ui.family.FamilyPlazaActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tencent.imsdk.v2.ImPeer
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import com.zysj.tcyda.R as ZR
import org.junit.After
import com.daltavia.pins_common.router.service.IAppService
import com.therouter.TheRouter
import org.robolectric.Shadows.shadowOf
import tools.App
import zyxd.fish.live.ui.activity.AccostAideManActivity
import zyxd.fish.live.ui.activity.Accost_AideActivity
import zyxd.fish.live.ui.activity.NoReplyActivity
import tools.Home
import zyxd.fish.imnewlib.chatpage.IMNChatActivity
import zyxd.fish.live.ui.activity.HomePage

/** Jobs 24-30 from the home page's chat tab (29 from a notification), with conversations from the IM stand-in and data from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MessageFragmentJobsTest {
    private val me = 10001L
    private lateinit var page: HomePage
    private lateinit var fragment: MessageFragment

    @Before
    fun start() {
        App.signIn(me)
        ConversationViewModel.sortType = 0
        runBlocking(Dispatchers.IO) { ConversationDatabase.instance.clearAllTables() }
        ImPeer.reset()
        V2TIMManager.getInstance().login(me.toString(), "", null) // the history this account already has
    }

    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun leave() {
        opened.forEach { it.pause().stop().destroy() }
        Home.close()
    }

    private fun text(s: String) = V2TIMManager.getMessageManager().createTextMessage(s)

    private fun send(to: Long, s: String) {
        V2TIMManager.getMessageManager().sendMessage(text(s), to.toString(), null, 2, false, null, null)
    }

    /** HomePage, its chat tab tapped: the conversations page of ChatTabFragment. */
    private fun open(): MessageFragment {
        page = Home.open()
        Home.tab(page, 3)
        fragment = Home.until("the chat tab") { Home.find(page.supportFragmentManager, MessageFragment::class.java) }
        return fragment
    }

    /** The page a tap started, built from its intent. */
    private fun <A : FragmentActivity> launch(cls: Class<A>, intent: Intent): A {
        assertEquals(cls.name, intent.component?.className)
        return Robolectric.buildActivity(cls, intent).also { opened += it }.setup().get()
    }

    private fun waitFor(what: String, cond: () -> Boolean) = Home.untilTrue(what, cond)

    private val list get() = fragment.childFragmentManager.findFragmentByTag("ConversationFragment") as ConversationFragment
    private val adapter get() = list.binding.recyclerView.adapter as ConversationAdapter
    private fun shown() = adapter.data.map { it.userId }

    private fun dialog(fm: FragmentManager, tag: String): View {
        waitFor(tag) { fm.findFragmentByTag(tag) != null }
        return (fm.findFragmentByTag(tag) as DialogFragment).requireView()
    }

    /** The drawn row at an adapter position. */
    private fun row(rv: RecyclerView, position: Int): View =
        Home.until("row $position") { rv.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { it.isShown && it.width > 0 } }

    /** The drawn conversation row of data index i, below the list's headers (which may come while the list loads). */
    private fun drawn(i: Int): View? = list.binding.recyclerView.findViewHolderForAdapterPosition(adapter.headerLayoutCount + i)
        ?.itemView?.takeIf { it.isShown && it.width > 0 }

    /** The drawn conversation row of data index i, scrolled to as the user does (headers above may push it off the list). */
    private fun conversation(i: Int) = Home.until("row $i") { drawn(i) ?: null.also { list.binding.recyclerView.scrollToPosition(adapter.headerLayoutCount + i) } }

    private fun longPress(index: Int, action: Int) {
        Home.longPress(conversation(index))
        Home.tap(dialog(list.childFragmentManager, "ConversationMenuDialog").findViewById(action))
    }

    /** The chat tab's menu (its title bar's conversation manager icon). */
    private fun menu(rv: Int): RecyclerView {
        Home.tap(page.findViewById(ZR.id.conversationManagerIcon))
        return dialog(fragment.childFragmentManager, "ConversationMenuDialog").findViewById(rv)
    }

    /** The IM stand-in's conversations among ids. */
    private fun imHas(vararg ids: String): List<V2TIMConversation> {
        var found = emptyList<V2TIMConversation>()
        V2TIMManager.getConversationManager().getConversationList(ids.toList(), object : V2TIMValueCallback<List<V2TIMConversation>> {
            override fun onSuccess(t: List<V2TIMConversation>) { found = t }
            override fun onError(code: Int, desc: String?) {}
        })
        return found
    }

    /** Jobs 24 and 30: another user's message makes a conversation row (nick, last text); the row opens the chat, where the reply arrives. */
    @Test
    fun anotherUsersMessageOpensTheChatWhereTheReplyArrives() {
        open()
        ImPeer.receive("10002", "青柠", text("在吗"), 60)
        waitFor("the conversation") { shown() == listOf(10002L) }
        val row = Home.until("its nick and last text") {
            drawn(0)?.takeIf {
                it.findViewById<TextView>(R.id.tvName).text.toString() == "青柠" &&
                    it.findViewById<TextView>(R.id.tvContent).text.toString() == "在吗"
            }
        }
        Home.tap(row)
        val chat = launch(IMNChatActivity::class.java, Home.started(page))
        ImPeer.receive("10002", "青柠", text("回我一下"), 0)
        waitFor("the reply in the chat") { chat.dataHelper?.dataList?.any { it.textElem?.text == "回我一下" } == true }
    }

    @Test
    fun conversationListShowsPinsDeletesMarksReadAndSorts() {
        ImPeer.receive("10002", text("在吗"), 300)
        send(10003, "你好")
        ImPeer.receive("10004", text("晚安"), 200)
        open()
        waitFor("the IM conversations") { shown().size == 3 }
        assertEquals(listOf(10003L, 10004L, 10002L), shown())
        assertEquals(1, adapter.data[1].adapterData?.unreadCount)

        longPress(2, R.id.tvPinned)
        waitFor("the pinned row on top") { shown().first() == 10002L }
        assertEquals(true, adapter.data[0].adapterData?.isPinned)

        longPress(2, R.id.tvDelete)
        Home.tap(dialog(list.childFragmentManager, "ConversationAlertDeleteDialog").findViewById(R.id.tvConfirm))
        waitFor("the deleted row gone") { shown() == listOf(10002L, 10003L) }
        assertEquals(listOf("c2c_10002", "c2c_10003"), imHas("c2c_10002", "c2c_10003", "c2c_10004").map { it.conversationID })

        longPress(0, R.id.tvMarksAllRead)
        Home.tap(dialog(list.childFragmentManager, "ConversationAlertMarksAllReadDialog").findViewById(R.id.tvConfirm))
        waitFor("no unread left") { adapter.data.all { it.adapterData?.unreadCount == 0 } }
        assertEquals(0, imHas("c2c_10002").single().unreadCount)

        Home.tap(row(menu(com.daltavia.module_message.R.id.sortRv), 3))
        waitFor("only the conversations awaiting my reply") { shown() == listOf(10002L) }
    }

    @Test
    fun batchClearDeletesTheChosenConversations() {
        ImPeer.receive("10002", text("在吗"), 300)
        send(10003, "你好")
        ImPeer.receive("10004", text("晚安"), 200)
        open()
        waitFor("the IM conversations") { shown().size == 3 }
        val moreRv = menu(com.daltavia.module_message.R.id.moreRv)
        waitFor("the menu") { moreRv.adapter!!.itemCount == 5 }
        Home.tap(row(moreRv, (moreRv.adapter as MessageMenuMoreAdapter).data.indexOfFirst { it.id == 2 }))

        val clear = launch(MessageClearActivity::class.java, Home.started(page))
        val clearAdapter = clear.binding.recyclerView.adapter as ConversationAdapter
        waitFor("the clear list") { clearAdapter.data.size == 3 }
        assertEquals(listOf(10003L, 10004L, 10002L), clearAdapter.data.map { it.userId })
        Home.tap(row(clear.binding.recyclerView, clearAdapter.headerLayoutCount))
        Home.tap(row(clear.binding.recyclerView, clearAdapter.headerLayoutCount + 2))
        waitFor("the delete count") { clear.binding.tvDelete.text == "删除(2)" }
        Home.tap(clear.binding.tvDelete)
        Home.tap(dialog(clear.supportFragmentManager, "ConversationDeleteAlertDialog").findViewById(R.id.tvConfirm))

        waitFor("the chosen conversations gone") { clearAdapter.data.map { it.userId } == listOf(10004L) }
        waitFor("the message tab updated") { shown() == listOf(10004L) }
        assertEquals(listOf("c2c_10004"), imHas("c2c_10002", "c2c_10003", "c2c_10004").map { it.conversationID })
    }

    /** Job 29: a tap on a message's notification (the push SDK hands its ext to the app's receiver) opens the chat with its sender. */
    @Test
    fun aNotificationTapOpensTheChatWithItsSender() {
        com.callenia.baselibrary.utils.CacheData3.isShowStartAgreement = true // as the first start and the sign-in left them
        com.callenia.baselibrary.utils.CacheDataUtils.loginState = true
        ImPeer.receive("10002", "青柠", text("在吗"), 60)
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        com.daltavia.module_push.broadcast.OfflinePushLocalReceiver().onReceive(app, Intent()
            .putExtra("ext", """{"sendUserId":"10002","senderName":"青柠","receiverUserId":"$me","chatType":1}"""))
        val splash = launch(zyxd.fish.live.ui.activity.SplashActivity::class.java, org.robolectric.Shadows.shadowOf(app).nextStartedActivity)
        page = Home.open(org.robolectric.Shadows.shadowOf(splash).nextStartedActivity.also { assertEquals(HomePage::class.java.name, it.component?.className) })
        val chat = launch(IMNChatActivity::class.java, Home.started(page))
        waitFor("the sender's message in the chat") { chat.dataHelper?.dataList?.any { it.textElem?.text == "在吗" } == true }
    }

    /** The texts of the [id] views under [v]. */
    private fun texts(v: View, id: Int): List<String> = if (v is TextView && v.id == id) listOf(v.text.toString())
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it), id) } } ?: emptyList()

    /** Job 28: the chat tab's accost entry (IAppService) opens a woman's aide: who wrote to her, and a new accost as it arrives. */
    @Test
    fun theAccostAideListsWhoWroteToHerAndANewAccost() {
        ImPeer.receive("10003", "阿杰", text("你好呀"), 60)
        open()
        TheRouter.get(IAppService::class.java)!!.startAccostAideActivity(page)
        val aide = launch(Accost_AideActivity::class.java, Home.started(page))
        val replies = launch(NoReplyActivity::class.java, Home.until("the pending replies") { shadowOf(aide).nextStartedActivity })
        val list = replies.findViewById<RecyclerView>(ZR.id.reply_list)
        waitFor("阿杰 listed") { texts(list, ZR.id.tv_nick) == listOf("阿杰") }
        ImPeer.receive("10007", "大熊", text("在吗"), 0)
        waitFor("大熊 listed too") { texts(list, ZR.id.tv_nick).toSet() == setOf("阿杰", "大熊") }
    }

    /** Job 28: a man's aide (上线通知), from the same entry, shows the women the server recommends. */
    @Test
    fun theMansAccostAideShowsTheRecommendedWomen() {
        App.signIn(10003)
        open()
        TheRouter.get(IAppService::class.java)!!.startAccostAideManActivity(page)
        val aide = launch(AccostAideManActivity::class.java, Home.started(page))
        val first = post("im/getQuickAccostUserMan", """{"a":10003}""").getAsJsonObject("data").getAsJsonArray("c")[0].asJsonObject
        assertEquals(0L, BackendStub.store().loginOf(first.get("a").asLong).get("f").asLong) // a woman
        waitFor("her card") { texts(aide.findViewById(ZR.id.accostAideManBanner), ZR.id.accostAideManName).contains(first.get("b").asString) }
        assertEquals(View.VISIBLE, aide.findViewById<View>(ZR.id.accostHaveDataTip).visibility)
    }

    private fun custom(json: String) = V2TIMManager.getMessageManager().createCustomMessage(json.toByteArray())

    @Test
    fun systemAndSecretaryMessagesShowInTheOfficialEntries() {
        ImPeer.receive("system_notice", custom("""{"body":{"title":"审核通知","desc":"头像审核已通过"}}"""), 60)
        ImPeer.receive("system_secretary", custom("""{"body":{"title":"小秘书提醒","content":"今日任务"}}"""), 30)
        open()
        val header = { adapter.headerLayout?.let { h -> (0 until h.childCount).map { h.getChildAt(it) } }
            ?.filterIsInstance<OfficialHeaderView>()?.singleOrNull() }
        waitFor("the official header") { !header()?.findViewById<TextView>(R.id.tvContent)?.text.isNullOrEmpty() }
        assertEquals(View.VISIBLE, header()!!.visibility)
        assertEquals(View.VISIBLE, header()!!.findViewById<TextView>(R.id.tvUnreadCount).visibility)
        assertEquals(emptyList<Long>(), shown())

        Home.tap(header()!!)
        val official = launch(MessageOfficialActivity::class.java, Home.started(page))
        val rows = official.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout
        waitFor("the system and secretary rows, the secretary's with its one unread") {
            (0 until rows.childCount).map { rows.getChildAt(it).visibility } == listOf(View.VISIBLE, View.GONE, View.VISIBLE) &&
                rows.getChildAt(2).findViewById<TextView>(R.id.tvUnreadCount).text.toString() == "1"
        }
    }

    /** The list's family header: its member's row (child 0) and its row for a user without a family (child 1). */
    private fun familyHeader() = Home.until("the family header") {
        adapter.headerLayout?.let { h -> (0 until h.childCount).map { h.getChildAt(it) } }?.filterIsInstance<FamilyHeaderView>()?.singleOrNull()
    }

    private fun family(name: String) = BackendStub.store().families().single { it["b"].asString == name }

    /** [job] while 大熊's family [name] is the only one; then he dissolves it (the other tests' users see no family to join). */
    private fun withFamily(name: String, job: () -> Unit) {
        for (f in BackendStub.store().families().toList()) for (m in f["members"].asJsonArray.map { it.asLong }) // the families earlier jobs left go
            runCatching { tools.OtherClient.post("family/leaveFamily", """{"a":$m,"b":"${f["a"].asLong}"}""") }
        tools.OtherClient.post("family/createFamily", """{"a":10007,"b":"$name"}""")
        try { job() } finally { tools.OtherClient.post("family/leaveFamily", """{"a":10007,"b":"${family(name)["a"].asLong}"}""") }
    }

    /** Job 24: a user without a family is shown one to join: on the chat tab, its guide opens the family's home,
     *  and the family header's 加入 opens the family plaza, which lists it. */
    @Test
    fun theFamilyGuideAndHeaderLeadAUserWithoutAFamilyToOne() = withFamily("夜话家族") {
        App.signIn(10003) // a man: the tab prompts him with nothing but the guide
        page = Home.open()
        // HomePage builds every tab at start; the chat tab offers its guide when it shows after its offer has come
        val built = Home.until("the chat tab built") { Home.find(page.supportFragmentManager, MessageFragment::class.java) }
        waitFor("its family offer") { androidx.lifecycle.ViewModelProvider(built)[com.daltavia.module_message.viewmodel.MessageViewModel::class.java].switchImTabFlow.value != null }
        Home.tap(page.findViewById<LinearLayout>(ZR.id.homePageBottomMenuParent).getChildAt(3))
        fragment = Home.until("the chat tab") { Home.find(page.supportFragmentManager, MessageFragment::class.java) }
        val guide = dialog(fragment.childFragmentManager, "ConversationOperationDialog")
        waitFor("the home list loaded under it") { Home.dialogs(page).size == 1 }
        assertEquals("夜话家族", guide.findViewById<TextView>(R.id.tvConversationOperationContent).text.toString())
        Home.tap(guide.findViewById(R.id.tvConversationOperationFamily))
        val home = launch(FamilyHomeActivity::class.java, Home.started(page))
        waitFor("its home") { home.findViewById<TextView>(ZR.id.familyHomeName).text.toString() == "夜话家族" }

        val toJoin = familyHeader().getChildAt(1)
        waitFor("the family to join") { toJoin.isShown && toJoin.findViewById<TextView>(R.id.tvName).text.toString() == "夜话家族" }

        Home.tap(toJoin.findViewById(R.id.tvJoin))
        val plaza = launch(FamilyPlazaActivity::class.java, Home.started(page))
        waitFor("the family in the plaza") {
            plaza.findViewById<RecyclerView>(ZR.id.familyPlazaListRv)?.let { rv -> (0 until rv.childCount).any { (rv.getChildAt(it).tag as? FamilyTabInfo)?.b == "夜话家族" } } == true
        }
    }

    /** Job 24: a member's family header shows his family and its member count; a tap opens the family's chat. */
    @Test
    fun aMembersFamilyHeaderOpensHisFamilysChat() = withFamily("晚星家族") {
        tools.OtherClient.post("family/applyJoinFamily", """{"a":$me,"b":"${family("晚星家族")["a"].asLong}"}""")
        open()
        val joined = familyHeader().getChildAt(0)
        waitFor("his family") { joined.isShown && joined.findViewById<TextView>(R.id.tvName).text.toString() == "晚星家族" }
        assertEquals("2", joined.findViewById<TextView>(R.id.tvMember).text.toString())
        Home.tap(joined)
        val chat = launch(FamilyChatActivity::class.java, Home.started(page))
        waitFor("its chat") { chat.findViewById<TextView>(ZR.id.family_chat_title).text.toString() == "晚星家族" }
    }

    /** A request as another user's app sends it; the answer decrypted. */
    private fun post(path: String, body: String): JsonObject {
        val c = URL(GlobalAppConfigManager.getBaseHttpUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write(body.toByteArray()) }
        return JsonParser.parseString(BackendStub.decrypt(c.inputStream.reader().readText())).asJsonObject
    }

    /** The chat tab's titles in turn and back: the conversations page comes back with its rows and one official entry. */
    @Test
    fun theChatTabsTitlesAndBackKeepTheConversations() {
        ImPeer.receive("10002", text("在吗"), 60)
        open()
        val officials = { adapter.headerLayout?.let { h -> (0 until h.childCount).map { h.getChildAt(it) } }.orEmpty().filterIsInstance<OfficialHeaderView>() }
        waitFor("the conversation and the official entry") { shown() == listOf(10002L) && officials().size == 1 }
        val before = officials().single()
        Home.tap(page.findViewById(ZR.id.home_titlebtn2))
        Home.tap(page.findViewById(ZR.id.home_titlebtn4))
        waitFor("the conversations page out of the pager") { fragment.view == null }
        Home.tap(page.findViewById(ZR.id.home_titlebtn1))
        conversation(0)
        waitFor("the official entry made again") { officials().any { it !== before } }
        assertEquals(1, officials().size)
    }

    @Test
    fun whoVisitedMeShowsNewVisitorsUntilOpened() {
        post("getPersonaHome", """{"a":10003,"b":$me}""")
        open()
        val entrance = fragment.binding.llTopContainer.getChildAt(1) as TopEntranceLayout
        waitFor("the new visitor mark") { entrance.binding.vSeenMeUnreadCount.visibility == View.VISIBLE }

        Home.tap(entrance.binding.ivSeenMe)
        // The app-scoped view model behind the mark outlives a test, so the server's count is what is checked.
        waitFor("the visits seen") {
            post("core/userPackage", """{"userId":$me}""").getAsJsonObject("data").get("visitorCount").asInt == 0
        }
    }
}
