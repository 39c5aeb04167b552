package zyxd.fish.live

import android.widget.TextView
import backendstub.BackendStub
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltavia.module_fate.fragment.FateHomeUserListFragment
import com.daltavia.module_fate.pins.bean.FateUserBean
import com.daltavia.pins_account.helper.AppAccountHelper
import com.zysj.tcyda.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import tools.App
import tools.Home
import zyxd.fish.live.adapter.HelloHiAdapter
import zyxd.fish.live.ui.activity.EditHelloActivity
import zyxd.fish.live.ui.activity.EditHelloHiActivity

/** Jobs 13 and 14 (hello) and the assistant pages the message tab opens, from HomePage. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HelloAndAssistantJobsTest {

    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    @After
    fun leave() {
        opened.forEach { c -> if (!c.get().isDestroyed) c.pause().stop().destroy() }
        tools.Pages.close()
        AppAccountHelper.getAccountInfoBean().sexType = 0 // the account's default, as the other tests sign in
    }

    /** Job 13: a man taps 搭讪 on a home list card; the server keeps the hello and the card turns to 私聊. */
    @Test
    fun theHomeListsHelloButtonSaysHello() {
        App.signIn(10005) // 阿宁, a man
        AppAccountHelper.getAccountInfoBean().sexType = 1
        val page = Home.open()
        val rv = Home.until("home list") { Home.list(page, FateHomeUserListFragment::class.java) }
        @Suppress("UNCHECKED_CAST")
        val adapter = Home.until("users") { (rv.adapter as BaseQuickAdapter<FateUserBean, *>?)?.takeIf { it.data.any { u -> u.userId == 10001L } } }
        val i = adapter.data.indexOfFirst { it.userId == 10001L }
        val title = { Home.until("row of 10001") { rv.findViewHolderForAdapterPosition(i + adapter.headerLayoutCount)?.itemView }
            .findViewById<TextView>(R.id.tvOperationTitle) }
        assertEquals("搭讪", title().text.toString())
        Home.tap(Home.until("hello button") { rv.findViewHolderForAdapterPosition(i + adapter.headerLayoutCount)?.itemView?.findViewById(R.id.socialActionView) })
        Home.untilTrue("hello stored") { BackendStub.store().greeted(10005, 10001) }
        Home.untilTrue("private chat offered") { title().text.toString() == "私聊" }
        assertTrue(adapter.data.first { it.userId == 10001L }.accost.not())
    }

    /** Job 14: Mine's 自定义打招呼 opens the greeting pages; a text greeting is saved, listed, and chosen for pats. */
    @Test
    fun aGreetingIsSavedFromMineAndChosenForPats() {
        App.signIn(10001)
        val page = Home.open()
        Home.tap(page.findViewById<android.view.ViewGroup>(R.id.homePageBottomMenuParent).getChildAt(4))
        Home.tap(Home.until("自定义打招呼") { page.findViewById<android.view.View>(R.id.myHiLl) })
        val hello = tools.Pages.open(Home.started(page)) as EditHelloActivity
        Home.tap(hello.findViewById(R.id.helloTxtLl))
        val texts = Robolectric.buildActivity(EditHelloHiActivity::class.java, org.robolectric.Shadows.shadowOf(hello).nextStartedActivity).setup().also { opened += it }
        val hi = texts.get()
        Home.untilTrue("no greetings yet") { hi.findViewById<android.view.View>(R.id.nullLl).isShown }
        Home.tap(hi.findViewById(R.id.addHelloHiBtn))
        hi.findViewById<EditText>(R.id.editHiTxt).setText("你好呀")
        Home.tap(hi.findViewById(R.id.editHiSave))
        Home.untilTrue("listed") { hi.mAdapter.data.map { it.c } == listOf("你好呀") }
        texts.pause().stop().destroy()

        Home.tap(hello.findViewById(R.id.helloTxtPaiLl))
        val pats = Robolectric.buildActivity(EditHelloHiActivity::class.java, org.robolectric.Shadows.shadowOf(hello).nextStartedActivity).setup().also { opened += it }
        val rl = pats.get().findViewById<RecyclerView>(R.id.editHiRl)
        Home.tap(Home.until("你好呀 row") { rl.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { (rl.adapter as HelloHiAdapter).data[0].c == "你好呀" } })
        val chosen = hello.findViewById<TextView>(R.id.helloTxtPaiStatus)
        Home.untilTrue("chosen for pats") { chosen.text.toString() == "你好呀" } // as the server now answers it
        pats.pause().stop().destroy()
    }
}
