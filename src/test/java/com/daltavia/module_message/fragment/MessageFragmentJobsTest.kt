package com.daltavia.module_message.fragment

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import backendstub.BackendStub
import com.alibaba.android.arouter.launcher.ARouter
import com.callenia.baselibrary.utils.KBaseAgent
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.module_message.activity.MessageClearActivity
import com.daltavia.module_message.activity.MessageOfficialActivity
import com.daltavia.module_message.adapter.MessageMenuMoreAdapter
import com.daltavia.module_message.adapter.MessageMenuSortAdapter
import com.daltavia.module_message.widget.TopEntranceLayout
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_common.manager.GlobalAppConfigManager
import com.daltavia.pins_conversation.R
import com.daltavia.pins_conversation.adapter.ConversationAdapter
import com.daltavia.pins_conversation.db.ConversationDatabase
import com.daltavia.pins_conversation.fragment.ConversationFragment
import com.daltavia.pins_conversation.viewmodel.ConversationViewModel
import com.daltavia.pins_conversation.widget.OfficialHeaderView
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import tools.Backend

/** Jobs 24-27 from the message tab, with conversations from the IM stand-in and data from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MessageFragmentJobsTest {
    private val me = 10001L
    private lateinit var fragment: MessageFragment

    @Before
    fun start() {
        GlobalAppConfigManager.updateBaseHttpUrl(Backend.point())
        val app = RuntimeEnvironment.getApplication()
        ArmsUtils.init(app)
        KBaseAgent.context = app
        KBaseAgent.application = app
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1"
        ARouter.init(app)
        AppAccountHelper.getAccountInfoBean().userId = me
        ConversationViewModel.sortType = 0
        runBlocking(Dispatchers.IO) { ConversationDatabase.instance.clearAllTables() }
        ImPeer.reset()
        V2TIMManager.getInstance().login(me.toString(), "", null)
    }

    private fun text(s: String) = V2TIMManager.getMessageManager().createTextMessage(s)

    private fun send(to: Long, s: String) {
        V2TIMManager.getMessageManager().sendMessage(text(s), to.toString(), null, 2, false, null, null)
    }

    /** Starts an activity; App's AppLifecycleDelegate registers the frame's fragment callbacks. */
    private fun <A : FragmentActivity> launch(cls: Class<A>, intent: Intent? = null): A {
        val controller = Robolectric.buildActivity(cls, intent)
        return controller.setup().get()
    }

    private fun open(): MessageFragment {
        val activity = launch(AppCompatActivity::class.java)
        fragment = MessageFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
    }

    private val list get() = fragment.childFragmentManager.findFragmentByTag("ConversationFragment") as ConversationFragment
    private val adapter get() = list.binding.recyclerView.adapter as ConversationAdapter
    private fun shown() = adapter.data.map { it.userId }

    private fun dialog(fm: FragmentManager, tag: String): View {
        waitFor(tag) { fm.findFragmentByTag(tag) != null }
        return (fm.findFragmentByTag(tag) as DialogFragment).requireView()
    }

    private fun longPress(index: Int, action: Int) {
        adapter.getOnItemLongClickListener()!!.onItemLongClick(adapter, list.binding.recyclerView, index)
        dialog(list.childFragmentManager, "ConversationMenuDialog").findViewById<View>(action).performClick()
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
        dialog(list.childFragmentManager, "ConversationAlertDeleteDialog").findViewById<View>(R.id.tvConfirm).performClick()
        waitFor("the deleted row gone") { shown() == listOf(10002L, 10003L) }
        assertEquals(listOf("c2c_10002", "c2c_10003"), imHas("c2c_10002", "c2c_10003", "c2c_10004").map { it.conversationID })

        longPress(0, R.id.tvMarksAllRead)
        dialog(list.childFragmentManager, "ConversationAlertMarksAllReadDialog").findViewById<View>(R.id.tvConfirm).performClick()
        waitFor("no unread left") { adapter.data.all { it.adapterData?.unreadCount == 0 } }
        assertEquals(0, imHas("c2c_10002").single().unreadCount)

        fragment.showMenuDialog()
        val sortRv = dialog(fragment.childFragmentManager, "ConversationMenuDialog")
            .findViewById<RecyclerView>(com.daltavia.module_message.R.id.sortRv)
        val sort = sortRv.adapter as MessageMenuSortAdapter
        sort.getOnItemClickListener()!!.onItemClick(sort, sortRv, 3)
        waitFor("only the conversations awaiting my reply") { shown() == listOf(10002L) }
    }

    @Test
    fun batchClearDeletesTheChosenConversations() {
        ImPeer.receive("10002", text("在吗"), 300)
        send(10003, "你好")
        ImPeer.receive("10004", text("晚安"), 200)
        open()
        waitFor("the IM conversations") { shown().size == 3 }
        fragment.showMenuDialog()
        val moreRv = dialog(fragment.childFragmentManager, "ConversationMenuDialog")
            .findViewById<RecyclerView>(com.daltavia.module_message.R.id.moreRv)
        waitFor("the menu") { moreRv.adapter!!.itemCount == 5 }
        val more = moreRv.adapter as MessageMenuMoreAdapter
        more.getOnItemClickListener()!!.onItemClick(more, moreRv, more.data.indexOfFirst { it.id == 2 })

        val started = shadowOf(fragment.requireActivity()).nextStartedActivity
        val clear = launch(MessageClearActivity::class.java, started)
        val clearAdapter = clear.binding.recyclerView.adapter as ConversationAdapter
        waitFor("the clear list") { clearAdapter.data.size == 3 }
        assertEquals(listOf(10003L, 10004L, 10002L), clearAdapter.data.map { it.userId })
        clearAdapter.getOnItemClickListener()!!.onItemClick(clearAdapter, clear.binding.recyclerView, 0)
        clearAdapter.getOnItemClickListener()!!.onItemClick(clearAdapter, clear.binding.recyclerView, 2)
        waitFor("the delete count") { clear.binding.tvDelete.text == "删除(2)" }
        clear.binding.tvDelete.performClick()
        dialog(clear.supportFragmentManager, "ConversationDeleteAlertDialog").findViewById<View>(R.id.tvConfirm).performClick()

        waitFor("the chosen conversations gone") { clearAdapter.data.map { it.userId } == listOf(10004L) }
        waitFor("the message tab updated") { shown() == listOf(10004L) }
        assertEquals(listOf("c2c_10004"), imHas("c2c_10002", "c2c_10003", "c2c_10004").map { it.conversationID })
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

        val official = launch(MessageOfficialActivity::class.java)
        val rows = official.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout
        waitFor("the system and secretary rows") {
            (0 until rows.childCount).map { rows.getChildAt(it).visibility } == listOf(View.VISIBLE, View.GONE, View.VISIBLE)
        }
        assertEquals("1", rows.getChildAt(2).findViewById<TextView>(R.id.tvUnreadCount).text.toString())
    }

    /** A request as another user's app sends it; the answer decrypted. */
    private fun post(path: String, body: String): JsonObject {
        val c = URL(GlobalAppConfigManager.getBaseHttpUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.use { it.write(body.toByteArray()) }
        return JsonParser.parseString(BackendStub.decrypt(c.inputStream.reader().readText())).asJsonObject
    }

    @Test
    fun whoVisitedMeShowsNewVisitorsUntilOpened() {
        post("getPersonaHome", """{"a":10003,"b":$me}""")
        open()
        val entrance = fragment.binding.llTopContainer.getChildAt(1) as TopEntranceLayout
        waitFor("the new visitor mark") { entrance.binding.vSeenMeUnreadCount.visibility == View.VISIBLE }

        entrance.binding.ivSeenMe.performClick()
        // The app-scoped view model behind the mark outlives a test, so the server's count is what is checked.
        waitFor("the visits seen") {
            post("core/userPackage", """{"userId":$me}""").getAsJsonObject("data").get("visitorCount").asInt == 0
        }
    }
}
