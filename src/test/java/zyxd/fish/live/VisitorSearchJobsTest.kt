package zyxd.fish.live

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.module_message.fragment.MessageFragment
import com.daltavia.module_message.widget.TopEntranceLayout
import com.zysj.tcyda.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import tools.App
import tools.Home
import tools.OtherClient
import zyxd.fish.live.adapter.RelationListAdapter2
import zyxd.fish.live.ui.activity.visiterActivity

/** From the home page: who visited me (job 27). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class VisitorSearchJobsTest {
    private val me = 10001L

    @Before
    fun signIn() = App.signIn(me)

    @After
    fun leave() = Home.close()

    /** Two users open my profile (one twice); the chat tab's 谁看过我 lists each once, the latest first. */
    @Test
    fun chatTabSeenMeListsWhoOpenedMyProfile() {
        for (who in listOf(10003, 10005, 10003)) OtherClient.post("core/getPersonaHome", """{"userId":$who,"b":$me}""")
        val page = Home.open()
        Home.tap(page.findViewById<LinearLayout>(R.id.homePageBottomMenuParent).getChildAt(3))
        // her first tap on the chat tab offers the official helper's message (HomeDialog.showMessage): not now
        val offer = Home.until("the official helper's offer") {
            org.robolectric.shadows.ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<android.view.View>(R.id.dialogCancel) != null }
        }
        Home.tap(offer.findViewById(R.id.dialogCancel))
        val entrance = Home.until("the chat tab's entrances") {
            Home.find(page.supportFragmentManager, MessageFragment::class.java)?.view?.let { findEntrance(it) }
        }
        Home.tap(entrance.binding.ivSeenMe)
        val intent = Home.started(page)
        assertEquals(visiterActivity::class.java.name, intent.component?.className)
        val controller = Robolectric.buildActivity(visiterActivity::class.java, intent).setup()
        try {
            val list = controller.get().findViewById<RecyclerView>(R.id.visiter_rl)
            val nicks = Home.until("two visitors") {
                (0 until 2).map { i ->
                    list.findViewHolderForAdapterPosition(i)?.itemView?.takeIf { it.isShown && it.width > 0 }
                        ?.findViewById<TextView>(R.id.tv_nick)?.text?.toString() ?: return@until null
                }
            }
            assertEquals(listOf("阿杰", "阿宁"), nicks)
            assertEquals(2, list.adapter!!.itemCount)
        } finally {
            controller.pause().stop().destroy()
        }
    }

    /** 大熊 greets his latest visitor and scrolls on before the answer comes: the row that the list has given another
     *  visitor by then stays that visitor's, and its button greets him. */
    @Test
    fun aLateGreetingLeavesTheRowThatShowsAnotherVisitorByThen() {
        App.signIn(10007) // 大熊, a man: a row's button greets
        val store = backendstub.BackendStub.store()
        val stamp = "%07d".format(System.currentTimeMillis() / 1000 % 10_000_000) // new phones each run: the stand-in outlives a test
        val visitors = (10..25).map { i -> // more than the screen holds, so that the list reuses its rows: users new by SMS
            OtherClient.post("login/getTelCode", """{"a":"13$stamp$i"}""")
            OtherClient.data("login/newlogin", """{"c":"13$stamp$i","e":"${store.codeFor("13$stamp$i")}"}""").get("a").asLong
                .also { OtherClient.post("core/getPersonaHome", """{"userId":$it,"b":10007}""") }
        }
        val page = Home.open()
        Home.tab(page, 3)
        Home.tap(Home.until("the chat tab's entrances") { Home.find(page.supportFragmentManager, MessageFragment::class.java)?.view?.let { findEntrance(it) } }.binding.ivSeenMe)
        val controller = Robolectric.buildActivity(visiterActivity::class.java, Home.started(page)).setup()
        try {
            val list = controller.get().findViewById<RecyclerView>(R.id.visiter_rl)
            val row = Home.until("the first visitor's row") { list.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { it.width > 0 } }
            Home.tap(row.findViewById(R.id.visiter_pai))
            list.scrollBy(0, list.height) // at once, before the answer comes
            val now = list.getChildAdapterPosition(row)
            assertTrue("the first row given to a later visitor", now > 0)
            Home.untilTrue("the first visitor greeted") { store.greeted(10007, visitors.last()) }
            repeat(25) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); Thread.sleep(20) } // the answer comes
            val other = (list.adapter as RelationListAdapter2).data[now].a
            Home.tap(row.findViewById(R.id.visiter_pai))
            Home.untilTrue("visitor $other greeted from his row") { store.greeted(10007, other) }
        } finally {
            controller.pause().stop().destroy()
        }
    }

    /** Job 12: the search page (MFGT.gotoSearchActivity) lists the users a typed nick names; a row opens that user's profile. */
    @Test
    fun searchListsTheUsersANickNamesAndOpensOne() {
        val page = Home.open()
        zyxd.fish.live.utils.MFGT.gotoSearchActivity(page)
        val search = tools.Pages.open(Home.started(page))
        search.findViewById<android.widget.EditText>(R.id.search_et).setText("阿")
        Home.tap(search.findViewById(R.id.search_btn))
        val list = search.findViewById<RecyclerView>(R.id.search_rl)
        val nicks = { (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_nick).text.toString() } }
        Home.untilTrue("阿杰 and 阿宁") { nicks().containsAll(listOf("阿杰", "阿宁")) }
        assertEquals(emptyList<String>(), nicks().filter { !it.contains("阿") })
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_nick).text.toString() == "阿宁" }
        val profile = tools.Pages.open(search, row.findViewById(R.id.layout_item))
        Home.untilTrue("阿宁's profile") { tools.Pages.text(profile.window.decorView, "阿宁") != null }
        tools.Pages.close()
    }

    private fun findEntrance(v: android.view.View): TopEntranceLayout? = when (v) {
        is TopEntranceLayout -> v
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findEntrance(v.getChildAt(it)) }
        else -> null
    }
}
