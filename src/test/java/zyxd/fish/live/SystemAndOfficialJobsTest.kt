/*
 * Robolectric tests that drive the home page's chat tab into the system notice, secretary and
 * official assistant pages. They check what each page lists and that opening it brings the
 * conversation's unread count to zero. Each test starts signed in, with an emptied conversation
 * database, a reset ImPeer and one custom notice from nights_service already received, which is
 * what the system and assistant pages are expected to show. rows reads title/content pairs off a
 * page's list, officialChannel walks from the conversation list's header into the channel page,
 * and unread asks the conversation manager for a count.
 */
package zyxd.fish.live

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.pins_conversation.adapter.ConversationAdapter
import com.daltavia.pins_conversation.db.ConversationDatabase
import com.daltavia.pins_conversation.fragment.ConversationFragment
import com.daltavia.pins_conversation.widget.OfficialHeaderView
import com.tencent.imsdk.v2.ImPeer
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.zysj.tcyda.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import tools.App
import tools.Home
import tools.Pages
import zyxd.fish.live.page.SecretaryPage
import zyxd.fish.live.ui.activity.HomePage
import zyxd.fish.live.ui.activity.OfficialAssistantActivity
import zyxd.fish.live.ui.activity.SystemInfoActivity

/** Job 26 from the home page's chat tab: the system account's messages and the official assistant's. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SystemAndOfficialJobsTest {
    private val me = 10001L // 晚风, a woman

    @Before
    fun start() {
        App.signIn(me)
        // Clears stored conversations on an IO dispatcher and blocks until that finishes, so
        // conversations kept by an earlier test do not reach the lists.
        runBlocking(Dispatchers.IO) { ConversationDatabase.instance.clearAllTables() }
        ImPeer.reset()
        // Logs the IM manager in under the same id that App.signIn used, before the notice below
        // is received.
        V2TIMManager.getInstance().login(me.toString(), "", null)
        // The body's title and desc are the exact pair that the system and assistant tests expect
        // as their only row.
        val notice = """{"body":{"title":"审核通知","desc":"头像审核已通过"}}"""
        ImPeer.receive("nights_service", V2TIMManager.getMessageManager().createCustomMessage(notice.toByteArray()), 60)
    }

    @After
    fun leave() = Pages.close()

    private fun chatTab(): HomePage {
        val page = Home.open()
        // Index 3 of the bottom menu is the chat tab; the page is returned so that callers can
        // look for the dialogs it pops.
        Home.tap(page.findViewById<LinearLayout>(R.id.homePageBottomMenuParent).getChildAt(3))
        return page
    }

    /** The rows of a system page: title and content of each shown message. */
    private fun rows(page: Activity): List<Pair<String, String>> {
        val list = page.findViewById<RecyclerView>(R.id.system_list)
        // A missing adapter gives zero items. If any position has no bound holder, or its view is
        // hidden or not laid out yet (width 0), the non-local return makes the whole result empty,
        // so a caller polling for an exact list keeps waiting until every row is on screen.
        return (0 until (list.adapter?.itemCount ?: 0)).map { i ->
            val row = list.findViewHolderForAdapterPosition(i)?.itemView?.takeIf { it.isShown && it.width > 0 } ?: return emptyList()
            row.findViewById<TextView>(R.id.systemTitle).text.toString() to row.findViewById<TextView>(R.id.systemContent).text.toString()
        }
    }

    /** The chat tab (the official assistant's offer that its first tap shows declined); its official header, once it
     *  shows a message, opens the official channel: the page and its rows. */
    private fun officialChannel(): Pair<Activity, LinearLayout> {
        val page = Home.open()
        Home.tab(page, 3)
        val list = Home.until("the conversation list") { Home.find(page.supportFragmentManager, ConversationFragment::class.java) }
        // The poll returns null while there is no header layout, while there is not exactly one
        // OfficialHeaderView, or while its tvContent is empty, so it waits for a header that shows
        // a message.
        val header = Home.until("the official header") {
            val h = (list.binding.recyclerView.adapter as ConversationAdapter).headerLayout ?: return@until null
            (0 until h.childCount).map { h.getChildAt(it) }.filterIsInstance<OfficialHeaderView>().singleOrNull()
                ?.takeIf { !it.findViewById<TextView>(com.daltavia.pins_conversation.R.id.tvContent).text.isNullOrEmpty() }
        }
        val official = Pages.open(page, header)
        // The tests pick rows of this layout by child index: 1 for 系统通知 and 2 for 小秘书.
        val channel = official.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout
        return official to channel
    }

    private fun unread(id: String): Int {
        // Stays -1 unless onSuccess runs before getConversationList returns, and onError leaves it
        // at -1, so callers poll this with untilTrue rather than reading it once.
        var n = -1
        V2TIMManager.getConversationManager().getConversationList(listOf(id), object : V2TIMValueCallback<List<V2TIMConversation>> {
            override fun onSuccess(t: List<V2TIMConversation>) { n = t.single().unreadCount }
            override fun onError(code: Int, desc: String?) {}
        })
        return n
    }

    /** The official header opens the official channel; its 系统通知 row lists the system account's message and reads it. */
    @Test
    fun officialHeaderOpensTheSystemMessages() {
        val (official, channel) = officialChannel()
        val notices = Home.until("the 系统通知 row") { channel.getChildAt(1).takeIf { it.visibility == View.VISIBLE } }
        val system = Pages.open(official, notices)
        assertEquals(SystemInfoActivity::class.java, system.javaClass)
        Home.untilTrue("the notice listed") { rows(system) == listOf("审核通知" to "头像审核已通过") }
        // The conversation id is c2c_ followed by the sender's id; a count of 0 shows that opening
        // the page read the notice received in start.
        Home.untilTrue("read") { unread("c2c_nights_service") == 0 }
    }

    /** The official channel's 小秘书 row opens the secretary's page, which lists its message and reads it. */
    @Test
    fun officialChannelOpensTheSecretarysMessages() {
        val note = """{"body":{"msgTitle":"小秘书提醒","msgContent":"完善资料可获得更多推荐"}}"""
        // This arrives after start's notice, so the secretary page is checked on its last row
        // only.
        ImPeer.receive("system_secretary", V2TIMManager.getMessageManager().createCustomMessage(note.toByteArray()), 20)
        val (official, channel) = officialChannel()
        val secretary = Pages.open(official, Home.until("the 小秘书 row") { channel.getChildAt(2).takeIf { it.visibility == View.VISIBLE } })
        assertEquals(SecretaryPage::class.java, secretary.javaClass)
        Home.untilTrue("the secretary's message listed") { rows(secretary).lastOrNull() == ("小秘书提醒" to "完善资料可获得更多推荐") }
        Home.untilTrue("read") { unread("c2c_system_secretary") == 0 }
    }

    /** A secretary message links the highlighted words its text holds and lists as well with one it lacks. */
    @Test
    fun aSecretaryMessageLinksOnlyTheHighlightsItsTextHolds() {
        // highlightText names two phrases, but only 真人认证 occurs in msgContent, so exactly one link
        // is expected and none for 去看看.
        val note = """{"body":{"msgTitle":"认证提醒","msgContent":"完成真人认证可获得更多推荐","highlightText":["真人认证","去看看"],
            "highlightTextMap":{"真人认证":"10005","去看看":"10005"}}}"""
        ImPeer.receive("system_secretary", V2TIMManager.getMessageManager().createCustomMessage(note.toByteArray()), 20)
        val (official, channel) = officialChannel()
        val secretary = Pages.open(official, Home.until("the 小秘书 row") { channel.getChildAt(2).takeIf { it.visibility == View.VISIBLE } })
        Home.untilTrue("the message listed") { rows(secretary).lastOrNull() == ("认证提醒" to "完成真人认证可获得更多推荐") }
        val list = secretary.findViewById<RecyclerView>(R.id.system_list)
        // The last adapter position holds the message received above; its content is cast to
        // Spanned to collect its ClickableSpan ranges.
        val text = list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView.findViewById<TextView>(R.id.systemContent).text
        // Each ClickableSpan is turned back into the substring it covers, in the order getSpans
        // returns them.
        val links = (text as android.text.Spanned).let { s -> s.getSpans(0, s.length, android.text.style.ClickableSpan::class.java).map { s.subSequence(s.getSpanStart(it), s.getSpanEnd(it)).toString() } }
        assertEquals(listOf("真人认证"), links)
    }

    /** A woman's first tap on the chat tab offers the official assistant's message; confirming shows it. */
    @Test
    fun officialAssistantPromptOpensItsMessages() {
        val page = chatTab()
        val prompt = Home.until("the official assistant prompt") {
            // Takes the latest showing dialog whose dialogContent mentions 官方小助手; shown dialogs
            // without that view or that text are skipped.
            ShadowDialog.getShownDialogs().lastOrNull { d ->
                d.isShowing && d.findViewById<TextView?>(com.callenia.baselibrary.R.id.dialogContent)?.text?.contains("官方小助手") == true
            }
        }
        // The page opened from dialogSure must be OfficialAssistantActivity, and it lists the
        // start notice as its only row.
        val assistant = Pages.open(page, prompt.findViewById(com.callenia.baselibrary.R.id.dialogSure))
        assertEquals(OfficialAssistantActivity::class.java, assistant.javaClass)
        Home.untilTrue("the assistant's message") { rows(assistant) == listOf("审核通知" to "头像审核已通过") }
    }
}
