package zyxd.fish.live.manager

import android.widget.LinearLayout
import android.widget.TextView
import backendstub.BackendStub
import com.zysj.tcyda.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import tools.Home
import zyxd.fish.live.data.CacheData
import java.time.LocalDate

/** Job 15: a man's first tap on the Mine tab pops the daily sign-in (HomeDialog.showMine), which signs today in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DailySignJobTest {

    @Before
    fun signIn() {
        tools.App.signIn(10009) // 老陈, a man
        CacheData.mSex = 1 // as his login stores it
    }

    @After
    fun leave() = Home.close()

    @Test
    fun theMineTabPopsTheDailySignIn() {
        val page = Home.open()
        val menu = page.findViewById<LinearLayout>(R.id.homePageBottomMenuParent)
        Home.tap(menu.getChildAt(menu.childCount - 1))
        val dialog = Home.until("sign-in dialog") {
            ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<TextView>(R.id.dailySignDialogSign) != null }
        }
        assertEquals("0", dialog.findViewById<TextView>(R.id.dailySignDialogDays).text.toString())
        Home.tap(dialog.findViewById(R.id.dailySignDialogSign))
        Home.untilTrue("signed") { !dialog.isShowing }
        assertTrue(BackendStub.store().signDays(10009).contains(LocalDate.now().toString()))
    }
}
