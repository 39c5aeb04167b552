package com.daltavia.module_riches.viewmodel

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backendstub.BackendStub
import com.daltavia.module_riches.activity.RechargeCenterActivity
import com.tencent.imsdk.v2.ImPeer
import com.tencent.imsdk.v2.V2TIMManager
import com.zysj.tcyda.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import tools.App
import tools.Home
import tools.OtherClient
import tools.Pages
import zyxd.fish.imnewlib.chatpage.IMNChatActivity

/** Job 62: the recharge centre lists the server's goods and checks before paying; job 63: the first-recharge popup. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RechargeCenterJobTest {

    @After
    fun leave() = Pages.close()

    private fun shownWith(id: Int): Dialog = Home.until("dialog") {
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }
    }

    /** Back on HomePage from the page it opened, the first time: the popups that its first return runs end with
     *  今日缘分, which the man closes. */
    private fun backHome(home: android.app.Activity) {
        Pages.backTo(home)
        val fate = Home.until("今日缘分") { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.chat_up_close) != null } }
        Home.tap(fate.findViewById(R.id.chat_up_close))
        Home.untilTrue("今日缘分 closed") { !fate.isShowing }
    }

    /** PayManager's order retention over the unpaid [order], which the user answers first: 放弃, then 狠心放弃 (the order
     *  stays unpaid). */
    private fun giveUp(order: String) {
        val retention = shownWith(R.id.order_close)
        assertEquals("订单号：$order", retention.findViewById<TextView>(R.id.order_text6).text.toString())
        Home.tap(retention.findViewById(R.id.order_close))
        val prompt = shownWith(R.id.btn_close_dialog)
        val giveUp = prompt.findViewById<TextView>(R.id.btn_cancel)
        assertEquals("狠心放弃", giveUp.text.toString())
        Home.tap(giveUp)
        Home.untilTrue("the retention answered") { !retention.isShowing && !prompt.isShowing }
    }

    /** The Mine tab's 充值: the recharge centre, once it shows the server's goods. */
    private fun centre(home: android.app.Activity): RechargeCenterActivity {
        val page = Pages.open(home, home.findViewById(R.id.myPayLlMan)) as RechargeCenterActivity
        Home.untilTrue("goods") { (page.findViewById<RecyclerView>(R.id.rvRechargeCategory).adapter?.itemCount ?: 0) == 3 }
        return page
    }

    /** Job 62: the goods (not the hot ones) and Alipay picked in the recharge centre are ordered, unpaid (the user gives
     *  up the order retention that follows each order); paying again points out that unpaid order first; 充值常见问题 and
     *  用户充值协议 open, the back arrow leaves; once an order is paid (the test's own payment) the centre, opened again,
     *  preselects the goods and the pay type last bought. */
    @Test
    fun rechargeCentreOrdersAsksOverAnUnpaidOrderAndPreselectsTheLastGoods() {
        App.signIn(10003)
        while (true) BackendStub.store().markPaid( // as when first run: no unpaid order (a rerun leaves one)
            runCatching { OtherClient.data("riches/requestUnPaidOrderData", """{"a":10003}""").get("a").asString }.getOrNull() ?: break)
        val pack = OtherClient.data("riches/requestRechargeInfo", """{"a":10003}""").has("g") // offered to who never paid
        val home = Pages.mine("阿杰")
        val page = centre(home)
        // the balance the server holds (other classes' tests may have paid this user coins)
        assertEquals(BackendStub.store().coins(10003).toString(), page.findViewById<TextView>(R.id.tvMyCoins).text.toString())
        val goods = page.findViewById<RecyclerView>(R.id.rvRechargeCategory)
        Home.tap(Home.until("the 980 coins") { goods.getChildAt(2)?.findViewById<View>(R.id.rechargeClickView) })
        Home.untilTrue("the pick shown") { !goods.isAnimating } // its row redrawn as picked
        Home.tap(page.findViewById(R.id.rbAlipay))
        val before = BackendStub.store().orderNos().size
        Home.tap(page.findViewById(R.id.btnGotoPay))
        Home.untilTrue("order") { BackendStub.store().orderNos().size == before + 1 }
        val unpaid = BackendStub.store().orderNos().last()
        giveUp(unpaid)
        Thread.sleep(2000) // the page takes no second tap within 2 s
        Home.tap(page.findViewById(R.id.btnGotoPay))
        val check = Home.until("pre-check dialog") {
            (page.supportFragmentManager.findFragmentByTag("PreCheckResultDialog") as? androidx.fragment.app.DialogFragment)?.dialog
        }
        assertTrue(check.findViewById<TextView>(R.id.tvContent).text.contains(unpaid))
        Home.tap(check.findViewById(R.id.tvConfirm))
        Home.untilTrue("second order") { BackendStub.store().orderNos().size == before + 2 }
        giveUp(BackendStub.store().orderNos().last())
        BackendStub.store().markPaid(BackendStub.store().orderNos().last())
        // 充值常见问题 and 用户充值协议 open their pages; the back arrow leaves the centre
        Home.tap(page.findViewById(R.id.rechargeQuestions))
        val questions = Home.until("questions") { (page.supportFragmentManager.findFragmentByTag("RechargeQuestionDialog") as? androidx.fragment.app.DialogFragment)?.dialog }
        Home.tap(questions.findViewById(R.id.ivClose))
        Home.untilTrue("questions closed") { !questions.isShowing }
        val agreement = Pages.open(page, page.findViewById(R.id.userRechargeAgreement))
        assertEquals("用户充值协议", agreement.findViewById<TextView>(R.id.topViewTitle).text.toString())
        Pages.backTo(page)
        Home.tap(page.findViewById(R.id.llBackContainer))
        Home.untilTrue("the centre left") { page.isFinishing }
        backHome(home)
        if (pack) { // back on the Mine tab, the newcomer pack offered: he closes it
            val offered = Home.until("the newcomer pack") { home.supportFragmentManager.findFragmentByTag("NewcomerGiftPackDialog")?.view }
            Home.tap(offered.findViewById(R.id.ivClose))
            Home.untilTrue("the pack closed") { home.supportFragmentManager.findFragmentByTag("NewcomerGiftPackDialog") == null }
        }
        val again = centre(home)
        val data = (again.findViewById<RecyclerView>(R.id.rvRechargeCategory).adapter as com.daltavia.module_riches.adapter.RechargeCategoryAdapter).data
        Home.untilTrue("the last goods preselected") { data[2].checkState }
        assertEquals(listOf(false, false, true), data.map { it.checkState })
        assertTrue(again.findViewById<android.widget.RadioButton>(R.id.rbAlipay).isChecked)
    }

    /** Job 63: the chat's gift panel 充值, for a user who never paid, pops the first recharge; paying there orders the
     *  goods, which stay unpaid, and the order retention offers that order again. */
    @Test
    fun firstRechargeFromTheGiftPanelOrdersAndOffersTheUnpaidOrderAgain() {
        App.signIn(10009) // for whom no test pays an order
        ImPeer.reset()
        ImPeer.receive("10002", "青柠", V2TIMManager.getMessageManager().createTextMessage("在吗"), 60)
        val home = Home.open()
        val chat = Pages.open(Home.chatWith(home, 10002)) as IMNChatActivity
        Home.untilTrue("the page's info") { chat.findViewById<android.view.View>(R.id.chatMediaGift).hasOnClickListeners() } // its answer sets the gift button
        Home.tap(chat.findViewById(R.id.chatMediaGift))
        Home.tap(shownWith(R.id.rechargeGift).findViewById(R.id.rechargeGift))
        val first = shownWith(R.id.rechargeFirstTip)
        val before = BackendStub.store().orderNos().size
        Home.tap(first.findViewById(R.id.rechargeGotoPay))
        Home.untilTrue("order") { BackendStub.store().orderNos().size == before + 1 }
        val retention = shownWith(R.id.order_text6)
        assertEquals("订单号：" + BackendStub.store().orderNos().last(), retention.findViewById<TextView>(R.id.order_text6).text.toString())
    }
}
