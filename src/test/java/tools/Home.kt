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
        if (controller != null) settle()
        controller?.destroy() // a home page left open would take the next test's events
        controller = null
        ShadowChoreographer.setPaused(false)
    }

    /** Runs the pages until the app has asked the server nothing for three frames (5 s at most), so that its requests
     *  still out are answered while its pages live: a test is a new app start, which no answer of the last one reaches,
     *  yet the JVM hands a late answer to the next test's pages (老陈's 今日缘分 over the next user's home page). */
    private fun settle() {
        val end = System.currentTimeMillis() + 5000
        var asked = -1
        var quiet = 0
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
            val now = backendstub.BackendStub.store()?.asked() ?: 0 // a second device's process has no store
            quiet = if (now == asked) quiet + 1 else 0
            asked = now
        }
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

    /** The one tap of the job tests: waits until the user sees [v] (shown, with a width and a height), brings it into its
     *  window as the user scrolls, and touches its centre as a finger does (down and up, sent through its window). The
     *  view that takes the touch there (the topmost shown one that takes touches, the last drawn or the highest Z first)
     *  must be [v] or inside it (or the list whose row [v] is, which clicks the row); a check box or radio button needs no
     *  listener: the touch turns it over. A target that is no text and holds none, and is under 12 px either way (a picture
     *  at its placeholder's size), fails, as one of no size does. */
    @JvmStatic
    fun tap(v: android.view.View) {
        if (!seen(v)) untilTrue("${name(v)} shown with a size in its window") { seen(v) } // a view seen now is tapped now, before its list rebinds it
        waitOut(v)
        touch(v)
    }

    /** The same touch held as long as a long press takes. */
    fun longPress(v: android.view.View) = press(v) { untilTrue("a long press on ${name(v)}") { longPressed.getBoolean(it) } }

    /** The same touch held down while [held] runs (given the view that took it), then lifted. */
    @JvmStatic
    fun press(v: android.view.View, held: (android.view.View) -> Unit) {
        if (!seen(v)) untilTrue("${name(v)} shown with a size in its window") { seen(v) }
        waitOut(v)
        touch(v, held)
    }

    private val listenerInfo = android.view.View::class.java.getDeclaredField("mListenerInfo").apply { isAccessible = true }
    private val touchListener by lazy { listenerInfo.type.getDeclaredField("mOnTouchListener").apply { isAccessible = true } }
    private val longPressed = android.view.View::class.java.getDeclaredField("mHasPerformedLongPress").apply { isAccessible = true }

    /** Whether the user sees [v] to tap it: [tappable], no list or pager that holds it still sliding (or its rows moving), and its centre in its
     *  window once scrolled to. */
    private fun seen(v: android.view.View): Boolean {
        if (!tappable(v)) return false
        var p = v.parent as? android.view.View
        while (p != null) if ((p as? RecyclerView)?.let { it.scrollState != 0 || it.isAnimating } == true) return false else p = p.parent as? android.view.View
        bringIn(v)
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        return at[0] + v.width / 2 in 0 until v.rootView.width && at[1] + v.height / 2 in 0 until v.rootView.height
    }

    /** [v] and the views that hold it, below the page's content frame, with where they lie and their size. */
    private fun path(v: android.view.View?): String = generateSequence(v) { it.parent as? android.view.View }
        .takeWhile { it.id != android.R.id.content }.toList().reversed().joinToString(" > ") { "${name(it)}[${IntArray(2).also { a -> it.getLocationInWindow(a) }.joinToString(",")} ${it.width}x${it.height}]" }

    private fun name(v: android.view.View?): String = if (v == null) "nothing" else
        runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault(v.javaClass.simpleName)

    /** Touches [v]'s centre through its window; fails when another view than [v] or one inside it takes the touch (which
     *  is then cancelled). A view that takes it itself answers the tap: a click listener, or its own performClick (tabs,
     *  check boxes). */
    private fun touch(v: android.view.View, held: ((android.view.View) -> Unit)? = null) {
        val root = v.rootView
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val x = at[0] + v.width / 2f
        val y = at[1] + v.height / 2f
        val time = android.os.SystemClock.uptimeMillis()
        fun send(action: Int) = android.view.MotionEvent.obtain(time, android.os.SystemClock.uptimeMillis(), action, x, y, 0)
            .apply { source = android.view.InputDevice.SOURCE_TOUCHSCREEN }.let { e -> root.dispatchTouchEvent(e).also { e.recycle() } }
        if (!text(v) && (v.width < 12 || v.height < 12))
            fail("${path(v)} is ${v.width}x${v.height} px: a picture under 12 px either way, which the user neither sees nor hits")
        over(v, x, y)?.let { fail("a touch at the centre of ${path(v)} reaches the window over it first: ${window(it)}") }
        overlapping(root)?.let { (a, b) -> fail("a touch at the centre of ${path(v)}: the user reads neither of ${path(a)} \"${a.text}\" and ${path(b)} \"${b.text}\", which lie on each other") }
        val taker = if (send(android.view.MotionEvent.ACTION_DOWN)) taker(root) else null
        var p: android.view.View? = taker
        while (p != null && p !== v) p = p.parent as? android.view.View
        if (p == null && taker is android.widget.AdapterView<*> && v.parent === taker && taker.onItemClickListener != null) p = v // a list takes the touch for the row under it, and clicks that row
        if (p == null) send(android.view.MotionEvent.ACTION_CANCEL).also { fail("a touch at the centre of ${path(v)} reaches ${path(taker)}") }
        if (taker === v && held == null) org.junit.Assert.assertTrue("${name(v)} has no click listener", v.hasOnClickListeners() || listenerInfo.get(v)?.let { touchListener.get(it) } != null
            || v.javaClass.getMethod("performClick").declaringClass != android.view.View::class.java
            || v.javaClass.getMethod("onTouchEvent", android.view.MotionEvent::class.java).declaringClass.name.startsWith("android.").not())
        held?.invoke(taker!!)
        send(android.view.MotionEvent.ACTION_UP)
        // the click that the touch posts runs after the frame that draws the pressed state (its traversal holds the queue)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    }

    /** Whether [v] is a text or holds a shown one (a row with its label, which Robolectric measures about 1 px a character). */
    private fun text(v: android.view.View): Boolean = v is android.widget.TextView
        || (v is android.view.ViewGroup && (0 until v.childCount).any { v.getChildAt(it).isShown && text(v.getChildAt(it)) })

    private val windows by lazy { android.view.WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true } }
    private val windowParams by lazy { android.view.WindowManagerGlobal::class.java.getDeclaredField("mParams").apply { isAccessible = true } }

    /** The activity whose window [root] is: an activity's own or a dialog's (by its window), a popup's (by its context). */
    private fun owner(root: android.view.View): android.app.Activity? {
        var c: android.content.Context? = runCatching { (root.javaClass.getDeclaredField("mWindow").apply { isAccessible = true }.get(root) as android.view.Window).context }.getOrNull() ?: root.context
        while (c is android.content.ContextWrapper && c !is android.app.Activity) c = c.baseContext
        return c as? android.app.Activity
    }

    /** The user waits up to 10 s for a window over [v] to go by itself (a loading spinner); one that stays fails the touch. */
    private fun waitOut(v: android.view.View) {
        val end = System.currentTimeMillis() + 10000
        fun over() = IntArray(2).also { v.getLocationInWindow(it) }.let { over(v, it[0] + v.width / 2f, it[1] + v.height / 2f) }
        while (over() != null && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** A window as the failure names it: its size, what it belongs to (a dialog's class) and the texts it shows. */
    private fun window(w: android.view.View): String {
        val texts = mutableListOf<String>()
        fun walk(v: android.view.View) {
            if (v is android.widget.TextView && v.isShown && v.text.isNotBlank()) texts += "\"${v.text}\""
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(w)
        val by = runCatching { (w.javaClass.getDeclaredField("mWindow").apply { isAccessible = true }.get(w) as android.view.Window).callback?.javaClass?.name }.getOrNull()
        return "${w.width}x${w.height} ${by ?: w.javaClass.name} ${texts.take(4)}"
    }

    /** A window of the same activity, added after [v]'s and shown, that takes the touch at ([x], [y]) in [v]'s window
     *  before it: a modal one (a dialog) takes every touch, one that is not (a popup that takes no focus) those in it. */
    @Suppress("UNCHECKED_CAST")
    private fun over(v: android.view.View, x: Float, y: Float): android.view.View? {
        val global = android.view.WindowManagerGlobal.getInstance()
        val roots = windows.get(global) as List<android.view.View>
        val params = windowParams.get(global) as List<android.view.WindowManager.LayoutParams>
        val mine = roots.indexOf(v.rootView)
        if (mine < 0) return null
        val activity = owner(v.rootView)
        val at = IntArray(2).also { v.rootView.getLocationOnScreen(it) }
        return (mine + 1 until roots.size).map { roots[it] to params[it] }.lastOrNull { (w, p) ->
            val local = p.flags and (android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0
            val where = IntArray(2).also { w.getLocationOnScreen(it) }
            w.visibility == android.view.View.VISIBLE && w.isAttachedToWindow && owner(w) === activity
                && p.flags and android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE == 0
                && (!local || android.graphics.Rect(where[0], where[1], where[0] + w.width, where[1] + w.height).contains((at[0] + x).toInt(), (at[1] + y).toInt()))
        }?.first
    }

    /** Two shown texts with words in the window [root] that lie on each other in the parts of them that show (more than a
     *  quarter of the smaller), as the user reads them. */
    private fun overlapping(root: android.view.View): Pair<android.widget.TextView, android.widget.TextView>? {
        val texts = mutableListOf<Triple<android.widget.TextView, android.graphics.Rect, Int>>()
        val opaque = mutableListOf<Triple<android.view.View, android.graphics.Rect, Int>>() // views whose background hides what they are drawn over (an alpha over 1 draws as 1)
        var drawn = 0
        fun walk(w: android.view.View) {
            if (!w.isShown || w.width == 0 || w.height == 0 || w.alpha == 0f) return // a clear view is not read (a header that shows while a list scrolls)
            val r = android.graphics.Rect()
            val order = drawn++
            if (w.getGlobalVisibleRect(r) && !r.isEmpty) {
                if (w is android.widget.TextView && w.text.any { it.isLetterOrDigit() }) texts += Triple(w, r, order)
                if (w.background?.opacity == android.graphics.PixelFormat.OPAQUE && w.alpha >= 1f) opaque += Triple(w, r, order)
            }
            if ((w as? RecyclerView)?.isAnimating == true) return // rows that move: a changed row's old and new views cross-fade on each other
            if (w is android.view.ViewGroup) for (i in 0 until w.childCount) walk(w.getChildAt(i))
        }
        walk(root)
        for (i in texts.indices) for (j in 0 until i) {
            val (a, ra, under) = texts[j]
            val (b, rb) = texts[i]
            val both = android.graphics.Rect(ra)
            if (!both.intersect(rb) || both.width() * both.height() * 4 <= minOf(ra.width() * ra.height(), rb.width() * rb.height())) continue
            // the lower text is hidden there when a third view with an opaque background is drawn over it (a panel over the page)
            if (opaque.none { (o, r, order) -> order > under && o !== a && o !== b && r.contains(both.centerX(), both.centerY()) }) return a to b
        }
        return null
    }

    /** The user's finger drags [v]'s content by [dy] (down when positive), from an eighth of its height from the edge it
     *  moves away from, through its window, and holds still before it lifts (no fling). */
    fun drag(v: android.view.View, dy: Int) {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val x = at[0] + v.width / 2f
        val y = at[1] + if (dy > 0) v.height / 8f else v.height * 7 / 8f
        val down = android.os.SystemClock.uptimeMillis()
        fun send(action: Int, to: Float) = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, to, 0)
            .apply { source = android.view.InputDevice.SOURCE_TOUCHSCREEN }.let { v.rootView.dispatchTouchEvent(it); it.recycle() }
        send(android.view.MotionEvent.ACTION_DOWN, y)
        for (i in 1..12) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            send(android.view.MotionEvent.ACTION_MOVE, y + dy * i / 12f)
        }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        send(android.view.MotionEvent.ACTION_MOVE, y + dy)
        send(android.view.MotionEvent.ACTION_UP, y + dy)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    }

    /** Scrolls each list or scroll view that holds [v] (innermost first) as the user does when [v] lies off the middle
     *  half of the part of it that shows (a list in a collapsing page runs below the window): until [v]'s centre stands
     *  in its middle, or it can scroll no further. Pagers turn only by the app's own taps. */
    private fun bringIn(v: android.view.View) {
        var p = v.parent as? android.view.View
        while (p != null) {
            val list = p is RecyclerView && p.parent !is androidx.viewpager2.widget.ViewPager2
            if (list || p is android.widget.ScrollView || p is androidx.core.widget.NestedScrollView || p is android.widget.HorizontalScrollView) {
                val a = IntArray(2).also { v.getLocationInWindow(it) }
                val b = android.graphics.Rect().also { p!!.getGlobalVisibleRect(it) }
                val dx = a[0] + v.width / 2 - b.centerX()
                val dy = a[1] + v.height / 2 - b.centerY()
                if (Math.abs(dx) > b.width() / 4 && p.canScrollHorizontally(dx)) p.scrollBy(dx, 0)
                if (Math.abs(dy) > b.height() / 4 && p.canScrollVertically(dy)) p.scrollBy(0, dy)
            }
            p = p.parent as? android.view.View
        }
    }

    private val firstTarget = android.view.ViewGroup::class.java.getDeclaredField("mFirstTouchTarget").apply { isAccessible = true }
    private val targetChild by lazy { firstTarget.type.getDeclaredField("child").apply { isAccessible = true } }

    /** The view that took the down that [v] took, as the window's dispatch recorded it. */
    private fun taker(v: android.view.View): android.view.View =
        (v as? android.view.ViewGroup)?.let { firstTarget.get(it) }?.let { taker(targetChild.get(it) as android.view.View) } ?: v

    /** The windows of [page]'s own dialogs that are shown over it, topmost first. */
    @Suppress("UNCHECKED_CAST")
    fun dialogs(page: android.app.Activity): List<android.view.View> {
        val roots = windows.get(android.view.WindowManagerGlobal.getInstance()) as List<android.view.View>
        val mine = roots.indexOf(page.window.decorView)
        return roots.drop(mine + 1).filter { it.visibility == android.view.View.VISIBLE && it.isAttachedToWindow && owner(it) === page }.reversed()
    }

    /** The user declines each dialog that lies over [page]: he taps its 取消 or its close mark, or, where it has neither,
     *  presses the back key. */
    fun decline(page: android.app.Activity) {
        repeat(5) {
            val top = dialogs(page).firstOrNull() ?: return
            val cancel = Pages.text(top, "取消")?.takeIf { it.isShown } ?: closer(top)
            if (!answerable(top)) untilTrue("${window(top)} gone by itself") { !top.isAttachedToWindow } // a loading spinner: the user waits
            else if (cancel != null) tap(cancel) else for (action in listOf(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP))
                top.dispatchKeyEvent(android.view.KeyEvent(action, android.view.KeyEvent.KEYCODE_BACK))
            untilTrue("${window(top)} closed") { !top.isAttachedToWindow || top.visibility != android.view.View.VISIBLE }
        }
    }

    /** A shown view of [w] that closes it: one that takes clicks and is named for closing (its X). */
    private fun closer(w: android.view.View): android.view.View? =
        if (w.isShown && w.hasOnClickListeners() && name(w).contains("close", ignoreCase = true)) w
        else (w as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { closer(g.getChildAt(it)) } }

    /** Whether a window holds anything the user can answer: a text or a view that takes a click. */
    private fun answerable(w: android.view.View): Boolean = w.isClickable || (w is android.widget.TextView && w.text.isNotBlank())
        || (w is android.view.ViewGroup && (0 until w.childCount).any { answerable(w.getChildAt(it)) })

    /** Taps HomePage's bottom menu tab [index], waits until its page shows, and declines the prompts that its first tap
     *  shows there and then. */
    @JvmStatic
    fun tab(page: HomePage, index: Int) {
        tap(page.findViewById<android.view.ViewGroup>(R.id.homePageBottomMenuParent).getChildAt(index))
        untilTrue("tab $index shown") { page.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.homePageViewPager2).currentItem == index }
        decline(page)
    }

    /** Taps the bottom menu's Entertainment tab and its 直播 tab. */
    fun liveTab(page: HomePage) {
        tab(page, 2)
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
            .also { if (it == null && seen(v)) touch(v.also { waitOut(it) }) }
    }

    /** Taps the bottom menu's chat tab, then the conversation row of [userId]: the chat page's intent. */
    fun chatWith(page: HomePage, userId: Long): Intent {
        tab(page, 3)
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
