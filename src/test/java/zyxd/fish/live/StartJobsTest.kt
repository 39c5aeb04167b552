package zyxd.fish.live

import android.view.View
import android.widget.LinearLayout
import com.callenia.baselibrary.utils.CacheData3
import com.zysj.tcyda.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit.MILLISECONDS
import tools.Backend
import tools.Wait.until
import tools.Wait.untilTrue
import zyxd.fish.live.manager.ChangeNetHelper
import zyxd.fish.live.ui.activity.ChangeNetPage
import zyxd.fish.live.ui.activity.LoginPageNew
import zyxd.fish.live.ui.activity.SplashActivity

/** Start & account jobs (1-9) through the app's own screens against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartJobsTest {

    @Before
    fun start() {
        Backend.point()
        tools.App.start()
    }

    /** Job 1: once appInit has answered, the agreement shows; accepting it goes on to the login page. */
    @Test
    fun acceptingTheAgreementGoesOnToLogin() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // the dialog checks for AppInit's answer every 100 ms
        val dialog = until("agreement dialog") { ShadowLooper.idleMainLooper(100, MILLISECONDS); ShadowDialog.getLatestDialog() }
        dialog.findViewById<View>(R.id.loginAgreementConfirm).performClick()
        val next = until("next page") { shadowOf(splash).nextStartedActivity }
        assertEquals(LoginPageNew::class.java.name, next.component!!.className)
    }

    /** Job 8: choosing a checked line and switching re-runs the app's init against it; the page closes. */
    @Test
    fun switchingTheServerLineReInitsAndCloses() {
        ChangeNetHelper.init()
        untilTrue("line checked") { ChangeNetHelper.getDataList().any { it.isUseful } }
        val page = Robolectric.buildActivity(ChangeNetPage::class.java).setup().get()
        page.findViewById<LinearLayout>(R.id.changeNetContainer).getChildAt(0).performClick()
        page.findViewById<View>(R.id.changeNetButton).performClick()
        untilTrue("switched") { page.isFinishing }
        assertEquals(CacheData3.requestDomain, CacheData3.changeNetDomain)
    }
}
