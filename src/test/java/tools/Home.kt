package tools

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.zysj.tcyda.R
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import zyxd.fish.live.ui.activity.HomePage
import java.time.Duration

/**
 * Hosts HomePage whole, as the launcher's path leaves the user on it. Its home tab's app bar asks for a new layout on
 * every layout pass, so the choreographer is paused and the page runs frame by frame ([until]); [close] ends it.
 */
object Home {
    private var controller: ActivityController<HomePage>? = null

    /** Opens HomePage, from the intent that started it when a test has one. */
    @JvmOverloads
    fun open(intent: Intent? = null): HomePage {
        ShadowChoreographer.setPaused(true)
        return Robolectric.buildActivity(HomePage::class.java, intent).also { controller = it }.setup().get()
    }

    /** Back on HomePage from a page it opened: it pauses and resumes as when the user comes back to it. */
    fun back() {
        controller!!.pause().resume()
    }

    fun close() {
        controller?.destroy() // a home page left open would take the next test's events
        controller = null
        ShadowChoreographer.setPaused(false)
    }

    /** Runs the page frame by frame until [value] has one (20 s of wall time at most). */
    fun <T : Any> until(what: String, value: () -> T?): T = until(what, 20, value)

    /** The same with its own limit, for what waits on another process (which may start slowly). */
    fun <T : Any> until(what: String, seconds: Int, value: () -> T?): T {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            value()?.let { return it }
            Thread.sleep(20)
        }
        fail("no $what in time")
        throw AssertionError()
    }

    fun untilTrue(what: String, cond: () -> Boolean) = until(what) { if (cond()) true else null }

    /** The shown fragment of [type], searched through the children of every fragment. */
    fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? = fm.fragments.firstNotNullOfOrNull {
        if (type.isInstance(it) && it.view != null) type.cast(it) else find(it.childFragmentManager, type)
    }

    fun list(page: HomePage, type: Class<out Fragment>): RecyclerView? =
        find(page.supportFragmentManager, type)?.view?.findViewById(R.id.recyclerView)

    /** The page that the last tap started, from the page or the application. */
    fun started(page: HomePage): Intent =
        until("next page") { shadowOf(page).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }

    /** Whether the user can tap [v]: shown, with a width and a height. */
    fun tappable(v: android.view.View) = v.isShown && v.width > 0 && v.height > 0

    /** The one tap of the job tests: waits until the user sees [v] (shown, with a width and a height), then clicks its listener
     *  (a check box or radio button needs none: the tap turns it over, and the page reads or hears its checked state). */
    @JvmStatic
    fun tap(v: android.view.View) {
        val name = runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault(v.javaClass.simpleName)
        if (!tappable(v)) untilTrue("$name shown with a size") { tappable(v) } // a view seen now is tapped now, before its list rebinds it
        org.junit.Assert.assertTrue("$name has no click listener", v.performClick() || v is android.widget.CompoundButton)
    }

    /** Taps the bottom menu's Entertainment tab and its 直播 tab. */
    fun liveTab(page: HomePage) {
        tap(page.findViewById<android.view.ViewGroup>(R.id.homePageBottomMenuParent).getChildAt(2))
        val tabs = until("Entertainment tabs") {
            find(page.supportFragmentManager, zyxd.fish.live.ui.fragment.dating.HomeDatingFra::class.java)?.view
                ?.findViewById<com.google.android.material.tabs.TabLayout>(R.id.datingTab)?.takeIf { it.tabCount > 0 }
        }
        tap(until("直播 tab") { (0 until tabs.tabCount).mapNotNull { tabs.getTabAt(it) }.firstOrNull { Pages.text(it.view, "直播") != null }?.view })
    }

    /** Taps the bottom menu's Entertainment tab and its 直播 tab: the live list's card of [host]'s live, scrolled to. */
    fun liveCard(page: HomePage, host: Long): android.view.View {
        liveTab(page)
        return until("live of $host") {
            val rv = list(page, com.daltavia.module_live.fragment.HomeLiveRecommendFragment::class.java)
            val adapter = rv?.adapter as com.daltavia.module_live.adapter.HomeLiveAdapter?
            val i = adapter?.data?.indexOfFirst { it.roomId == host } ?: -1
            if (i < 0) null else {
                val at = adapter!!.headerLayoutCount + i
                rv!!.findViewHolderForAdapterPosition(at)?.itemView?.findViewById<android.view.View>(R.id.clItemHomeLiveRecommend)
                    ?.takeIf { it.isShown && it.width > 0 } ?: null.also { rv.scrollToPosition(at) }
            }
        }
    }

    /** Taps [v] until the page it opens has started (the app drops a tap that comes soon after another): its intent. It
     *  taps no more once the page has started (a further tap's request would still be out as the page opens). */
    fun openBy(page: HomePage, v: android.view.View): Intent = until("page opened by ${v.javaClass.simpleName}") {
        (shadowOf(page).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
            .also { if (it == null && tappable(v)) v.performClick() }
    }

    /** Taps the bottom menu's chat tab, then the conversation row of [userId]: the chat page's intent. */
    fun chatWith(page: HomePage, userId: Long): Intent {
        val tab = page.findViewById<android.view.ViewGroup>(R.id.homePageBottomMenuParent).getChildAt(3)
        tap(tab)
        val rv = until("conversation list") {
            find(page.supportFragmentManager, com.daltavia.pins_conversation.fragment.ConversationFragment::class.java)?.binding?.recyclerView
        }
        val row = until("conversation with $userId") {
            val adapter = rv.adapter as com.daltavia.pins_conversation.adapter.ConversationAdapter
            val i = adapter.data.indexOfFirst { it.userId == userId }
            if (i < 0) null else rv.findViewHolderForAdapterPosition(adapter.headerLayoutCount + i)?.itemView?.takeIf { it.width > 0 }
        }
        tap(row)
        return started(page)
    }
}
