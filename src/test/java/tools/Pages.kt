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
import com.zysj.tcyda.R
import zyxd.fish.live.ui.activity.HomePage

/** Pages opened from HomePage's rows as the user taps them; [close] destroys them and the home page. */
object Pages {
    private val opened = mutableListOf<ActivityController<*>>()

    /** HomePage (from the intent that started it, when a test has one) on its Mine tab, once the tab shows the user's nick. */
    fun mine(nick: String, intent: Intent? = null): HomePage {
        if (intent != null) assertEquals(HomePage::class.java.name, intent.component?.className)
        val page = Home.open(intent)
        Home.tab(page, page.findViewById<LinearLayout>(R.id.homePageBottomMenuParent).childCount - 1)
        Home.untilTrue("Mine tab") { page.findViewById<TextView>(R.id.myUserName)?.text?.toString() == nick }
        return page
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
