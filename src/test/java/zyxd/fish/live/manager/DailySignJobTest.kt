package zyxd.fish.live.manager

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backendstub.BackendStub
import com.zysj.tcyda.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import tools.Home
import tools.Pages
import zyxd.fish.live.data.HomePageData
import zyxd.fish.live.ui.activity.DailyRewardActivity
import zyxd.fish.live.ui.activity.HomePage
import java.time.LocalDate

/** Job 15: a man's first tap on the Mine tab pops the daily sign-in (HomeDialog.showMine), which signs today in;
 *  job 65: the Mine tab's 每日任务 lists the tasks and pays a done task's reward. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DailySignJobTest {

    /** Signs a man in and opens the Mine tab: the page and the sign-in dialog it pops. */
    private fun signInDialog(userId: Long): Pair<HomePage, android.app.Dialog> {
        tools.App.signIn(userId)
        val page = Home.open()
        val menu = page.findViewById<LinearLayout>(R.id.homePageBottomMenuParent)
        Home.tap(menu.getChildAt(menu.childCount - 1))
        return page to Home.until("sign-in dialog") {
            ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<TextView>(R.id.dailySignDialogSign) != null }
        }
    }

    /** Signs a man in, opens the Mine tab and signs today in through the dialog it pops. */
    private fun signInToday(userId: Long): HomePage {
        val (page, dialog) = signInDialog(userId)
        assertEquals("0", dialog.findViewById<TextView>(R.id.dailySignDialogDays).text.toString())
        Home.tap(dialog.findViewById(R.id.dailySignDialogSign))
        Home.untilTrue("signed") { !dialog.isShowing }
        assertTrue(BackendStub.store().signDays(userId).contains(LocalDate.now().toString()))
        // the avatar prompt that follows (he has no avatar) closes by its close
        val prompt = Home.until("the avatar prompt") { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<android.view.View>(R.id.tip_close) != null } }
        Home.tap(prompt.findViewById(R.id.tip_close))
        Home.untilTrue("the avatar prompt closed") { !prompt.isShowing }
        return page
    }

    @After
    fun leave() = Pages.close()

    @Test
    fun theMineTabPopsTheDailySignIn() {
        signInToday(10009) // 老陈, a man
    }

    /** Job 15: the sign-in's close leaves today unsigned. */
    @Test
    fun theDailySignInClosesUnsigned() {
        val dialog = signInDialog(10003).second // 阿杰, a man
        Home.tap(dialog.findViewById(R.id.dailySignDialogClose))
        Home.untilTrue("closed") { !dialog.isShowing }
        assertTrue(!BackendStub.store().signDays(10003).contains(LocalDate.now().toString()))
    }

    /** Job 65: a woman's 每日任务 opens the daily reward page; its 签到 opens the sign-in, which signs today in: the
     *  server stores the day and the page's first tile reads 已领取. */
    @Test
    fun aWomanSignsInOnTheDailyRewardPage() {
        tools.App.signIn(10002) // 青柠, a woman (her Mine tab pops no sign-in)
        val home = Pages.mine("青柠")
        val held = HomePageData.getDailySign()?.data // the tasks the home page holds, if it asked for them
        val page = Pages.open(home, home.findViewById(R.id.myDailyWomanLl)) as DailyRewardActivity
        // the page asks for the tasks again as it shows; a sign answered while that request is out has its refresh dropped
        Home.untilTrue("the page's own tasks") { HomePageData.getDailySign()?.data.let { it != null && it !== held } }
        Home.tap(page.findViewById(R.id.dailySignButton))
        val dialog = Home.until("sign-in dialog") {
            ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<TextView>(R.id.dailySignDialogSign) != null }
        }
        Home.tap(dialog.findViewById(R.id.dailySignDialogSign))
        Home.untilTrue("signed") { BackendStub.store().signDays(10002).contains(LocalDate.now().toString()) }
        val tile = page.findViewById<LinearLayout>(R.id.dailyRewardSignParent).getChildAt(0)
        // a refresh asked while another tasks request is out is dropped (HomePageModel): the user comes back to the page
        var turns = 0
        Home.untilTrue("the day shown signed") {
            if (++turns % 50 == 0) Pages.backTo(page)
            tile.findViewById<TextView>(R.id.dailyRewardSignGet).text.toString() == "已领取"
        }
        assertTrue(Home.tappable(tile))
    }

    @Test
    fun aSignedInDaysTaskRewardIsTakenOnTheDailyRewardPage() {
        val home = signInToday(10007) // 大熊, a man
        // the tasks as the sign-in left them (the page opens on the tasks' answer, which a request in flight would drop)
        Home.untilTrue("tasks after signing") { HomePageData.getDailySign()?.data?.b?.d == true }
        val held = HomePageData.getDailySign()?.data
        val page = Pages.open(home, home.findViewById(R.id.myDailyLl)) as DailyRewardActivity
        // the page asks for the tasks again as it shows and rebinds its rows with them: a tap while they rebind is lost
        Home.untilTrue("the page's own tasks") { HomePageData.getDailySign()?.data.let { it != null && it !== held } }
        val tasks = page.findViewById<RecyclerView>(R.id.rvCheckInRealTask)
        val row = Home.until("sign task") { tasks.getChildAt(0)?.takeIf { Pages.text(it, "每日签到") != null } }
        val state = row.findViewById<TextView>(R.id.rewardTaskState)
        assertEquals("领取", state.text.toString())
        val before = BackendStub.store().coins(10007)
        Home.tap(row)
        // a tap that lands while the list rebinds is lost (its row has no position then): the user taps again
        var turns = 0
        Home.untilTrue("reward") {
            val shown = tasks.getChildAt(0)
            if (++turns % 50 == 0 && shown.findViewById<TextView>(R.id.rewardTaskState).text.toString() == "领取") Home.tap(shown)
            BackendStub.store().coins(10007) == before + 10
        }
    }
}
