package com.daltavia.module_riches.dialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.module_riches.activity.RechargeCenterActivity
import com.zysj.tcyda.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import tools.App
import tools.Home
import tools.Pages

/** Job 62: back from the recharge centre (今日缘分, which the home page's first return brings, closed), a user who never
 *  paid is offered the newcomer pack on the Mine tab, with the pack's goods; its pay button opens the recharge centre again, told it came from the Mine tab; back from there, the
 *  pack offered again is closed by its close button. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class NewcomerGiftPackDialogTest {

    @After
    fun leave() = Pages.close()

    /** Back on HomePage from the page it opened, the first time: the popups that its first return runs end with
     *  今日缘分 while there are women he has not greeted (another class may have greeted them all), which the man closes. */
    private fun backHome(home: androidx.fragment.app.FragmentActivity) {
        Pages.backTo(home)
        val fate = Home.until("今日缘分 or the newcomer pack") {
            ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.chat_up_close) != null }
                ?: home.supportFragmentManager.findFragmentByTag("NewcomerGiftPackDialog")?.view
        }
        if (fate !is android.app.Dialog) return
        Home.tap(fate.findViewById(R.id.chat_up_close))
        Home.untilTrue("今日缘分 closed") { !fate.isShowing }
    }

    @Test
    fun theNewcomerPackOpensTheRechargeCentreFromTheMineTab() {
        App.signIn(10009) // 老陈, for whom no test pays an order
        val home = Pages.mine("老陈")
        val centre = Pages.open(home, home.findViewById(R.id.myPayLlMan)) as RechargeCenterActivity
        Home.untilTrue("goods") { (centre.findViewById<RecyclerView>(R.id.rvRechargeCategory).adapter?.itemCount ?: 0) > 0 }
        centre.onBackPressed()
        backHome(home)
        val pack = Home.until("newcomer pack") {
            (home.supportFragmentManager.findFragmentByTag("NewcomerGiftPackDialog") as? NewcomerGiftPackDialog)?.view
        }
        val goods = pack.findViewById<RecyclerView>(R.id.rvGoods)
        Home.untilTrue("the pack's goods") { goods.childCount == 2 }
        assertEquals(listOf("X100 金币", "X3 视频体验卡"), (0 until 2).map { goods.getChildAt(it) }
            .map { it.findViewById<android.widget.TextView>(R.id.tvNum).text.toString() + " " + it.findViewById<android.widget.TextView>(R.id.tvDesc).text })
        val again = Pages.open(home, pack.findViewById(R.id.btnGotoPay)) as RechargeCenterActivity
        assertEquals("我的页面Tab", again.mSource)
        Home.untilTrue("goods again") { (again.findViewById<RecyclerView>(R.id.rvRechargeCategory).adapter?.itemCount ?: 0) > 0 }
        again.onBackPressed()
        Pages.backTo(home)
        val offered = Home.until("the pack again") {
            (home.supportFragmentManager.findFragmentByTag("NewcomerGiftPackDialog") as? NewcomerGiftPackDialog)?.takeIf { it.view !== pack }
        }
        Home.tap(offered.requireView().findViewById(R.id.ivClose))
        Home.untilTrue("closed") { home.supportFragmentManager.findFragmentByTag("NewcomerGiftPackDialog") == null }
    }
}
