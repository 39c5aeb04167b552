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

    /** A dialog window has no parent to size it here: it is laid out as a phone's screen would. */
    private fun laidOut(dialog: Dialog): Dialog {
        val root = dialog.window!!.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, 480, root.measuredHeight)
        return dialog
    }

    private fun shownWith(id: Int) = Home.until("dialog") {
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }?.let(::laidOut)
    }

    @Test
    fun rechargeCentreListsGoodsAndAsksBeforePayingOverAnUnpaidOrder() {
        App.signIn(10003)
        OtherClient.post("saveOrders", """{"a":10003,"b":1,"c":11}""")
        val unpaid = BackendStub.store().orderNos().last()
        val home = Pages.mine("阿杰")
        val activity = Pages.open(home, home.findViewById(R.id.myPayLlMan)) as RechargeCenterActivity
        val goods = activity.findViewById<RecyclerView>(R.id.rvRechargeCategory)
        Home.untilTrue("goods") { (goods.adapter?.itemCount ?: 0) == 3 }
        // the balance the server holds (other classes' tests may have paid this user coins)
        assertEquals(BackendStub.store().coins(10003).toString(), activity.findViewById<TextView>(R.id.tvMyCoins).text.toString())
        Home.tap(activity.findViewById(R.id.btnGotoPay))
        val check = Home.until("pre-check dialog") {
            (activity.supportFragmentManager.findFragmentByTag("PreCheckResultDialog") as? androidx.fragment.app.DialogFragment)?.dialog
        }.let(::laidOut)
        // the notice names the unpaid order; going on orders the chosen goods (unpaid until paid)
        assertTrue(check.findViewById<TextView>(R.id.tvContent).text.contains(unpaid))
        val before = BackendStub.store().orderNos().size
        Home.tap(check.findViewById(R.id.tvConfirm))
        Home.untilTrue("order") { BackendStub.store().orderNos().size == before + 1 }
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
