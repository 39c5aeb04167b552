package com.daltavia.module_message.fragment

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.launcher.ARouter
import com.callenia.baselibrary.utils.KBaseAgent
import com.daltavia.frame.app.lifecycle.DefFragmentLifecycleCallback
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.module_message.adapter.MessageMenuSortAdapter
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_common.manager.GlobalAppConfigManager
import com.daltavia.pins_conversation.R
import com.daltavia.pins_conversation.adapter.ConversationAdapter
import com.daltavia.pins_conversation.db.ConversationDatabase
import com.daltavia.pins_conversation.fragment.ConversationFragment
import com.daltavia.pins_conversation.viewmodel.ConversationViewModel
import com.tencent.imsdk.v2.ImPeer
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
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

    private fun open(): MessageFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(DefFragmentLifecycleCallback(), true)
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
}
