package tools

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import com.zysj.tcyda.R
import zyxd.fish.live.ui.activity.HomePage

/** Pages opened from HomePage's rows as the user taps them; [close] destroys them and the home page. */
object Pages {
    private val opened = mutableListOf<ActivityController<*>>()

    /** HomePage (from the intent that started it, when a test has one) on its Mine tab, once the tab shows the user's nick
     *  and the popups that the tab's first tap shows (HomeDialog.showMine) are closed by their close, as the user does. */
    fun mine(nick: String, intent: Intent? = null): HomePage {
        if (intent != null) assertEquals(HomePage::class.java.name, intent.component?.className)
        val page = Home.open(intent)
        val menu = page.findViewById<LinearLayout>(R.id.homePageBottomMenuParent)
        val popups = minePopups()
        Home.decline(page) // a prompt of the home page's start that came before the tab's tap: the user answers it first
        Home.tap(menu.getChildAt(menu.childCount - 1))
        Home.untilTrue("Mine tab") { page.findViewById<TextView>(R.id.myUserName)?.text?.toString() == nick }
        for (close in popups) {
            val popup = Home.until("the Mine tab's popup") { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(close) != null } }
            Home.tap(popup.findViewById(close))
            Home.untilTrue("its popup closed") { !popup.isShowing }
        }
        Home.decline(page) // one that came earlier than the tab's own (a prompt of the home page's start)
        return page
    }

    /** The closes of the popups that the Mine tab's first tap will show, in turn, as the server has the user: a man's daily
     *  sign-in while today is not signed (once a run of the app), a woman's video-cover offer while she has no cover; then
     *  the avatar prompt while there is no avatar (once a day). */
    private fun minePopups(): List<Int> {
        val me = zyxd.fish.live.data.CacheData.mUserId
        val user = backendstub.BackendStub.store().userOf(me)
        val app = com.callenia.baselibrary.utils.CacheData3
        val today = java.time.LocalDate.now()
        val first = if (zyxd.fish.live.data.CacheData.mSex == 0) R.id.closeDialog.takeIf { (user.getAsJsonArray("covers")?.size() ?: 0) == 0 }
            else R.id.dailySignDialogClose.takeIf { !app.isShowDailySign && today.toString() !in backendstub.BackendStub.store().signDays(me) }
        val prompted = java.time.Instant.ofEpochMilli(app.uploadAvatarTime).atZone(java.time.ZoneId.systemDefault()).toLocalDate() == today
        return listOfNotNull(first, R.id.tip_close.takeIf { user.get("avatar")?.asString.isNullOrEmpty() && !prompted })
    }

    /** Taps [view] on [from] and opens the page the tap started. */
    fun open(from: Activity, view: View): Activity {
        Home.tap(view)
        val intent = Home.until("next page") {
            shadowOf(from).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        }
        return open(intent)
    }

    fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(cls, intent).setup()
        opened += controller
        return controller.get()
    }

    /** Back on [page] from a page it opened: it pauses and resumes as when the user comes back to it. */
    fun backTo(page: Activity) {
        opened.firstOrNull { it.get() === page }?.pause()?.resume() ?: Home.back()
    }

    /** The user refuses the permissions that [page] asked for last (the home page's location request): their names. */
    fun refuseAsked(page: HomePage): Array<String> {
        val asked = Home.started(page)
        val names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        shadowOf(page).receiveResult(asked, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { android.content.pm.PackageManager.PERMISSION_DENIED }))
        return names
    }

    /** The first view under [v] that shows [text]. */
    fun text(v: View, text: String): View? =
        if (v is TextView && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { text(g.getChildAt(it), text) } }

    fun close() {
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
        Home.close()
    }
}
