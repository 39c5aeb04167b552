/*
 * Robolectric test that goes from the Mine tab's 视频封面 row to the cover page, picks the album's
 * single video, submits it from the preview page and then checks both the stub backend's user
 * record and the page's grid. covers reads the user's covers array from the backend stub, and the
 * test compares its size before and after the submit. parentClickable climbs from the found label
 * to the nearest ancestor that has a click listener, so the tap lands on the view that handles the
 * row.
 */
package zyxd.fish.live

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backendstub.BackendStub
import com.luck.picture.lib.R as PictureR
import com.zysj.tcyda.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import tools.Album
import tools.Home
import tools.Home.until
import tools.Home.untilTrue
import tools.Pages
import zyxd.fish.live.ui.activity.VideoCoverActivity
import zyxd.fish.live.ui.activity.VideoCoverPreviewActivity

/** Job 21: my video cover, from the Mine tab's 视频封面 row, picked from the album, uploaded and listed. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class VideoCoverJobsTest {

    @Before
    fun start() = tools.App.signIn(10005)

    @After
    fun leave() = Pages.close()

    /**
     * Read fresh on each call; a missing covers array gives an empty list, so the size is 0 before
     * any upload.
     */
    private fun covers() = backendstub.RoutesStart.user(10005).getAsJsonArray("covers")?.map { it.asJsonObject } ?: emptyList()

    /** The album's video picked on the page's add tile and submitted on the preview: the server stores the video and
     *  its first frame at OSS and the cover in review, and the page lists it when I am back. */
    @Test
    fun aPickedVideoIsUploadedAndListed() {
        Album.withOneVideo()
        val before = covers().size
        val home = Pages.mine("阿宁")
        val page = Pages.open(home, until("视频封面 row") { Pages.text(home.window.decorView, "视频封面")?.let { parentClickable(it) } })
        assertEquals(VideoCoverActivity::class.java, page.javaClass)
        val grid = page.findViewById<RecyclerView>(R.id.cover_list)
        // Grid child 0 is the add tile; the wait also requires its cover_add view to be shown.
        val add = until("add tile") { grid.getChildAt(0)?.findViewById<android.view.View>(R.id.cover_add)?.takeIf { it.isShown } }
        val picker = Pages.open(page, add)
        val video = until("the album's video") {
            // Before the picker's recycler exists this returns null; after that it returns the
            // first row's btnCheck that Home.tappable accepts.
            val list = picker.findViewById<RecyclerView>(PictureR.id.recycler) ?: return@until null
            (0 until list.childCount).firstNotNullOfOrNull { list.getChildAt(it).findViewById<android.view.View>(PictureR.id.btnCheck)?.takeIf { c -> Home.tappable(c) } }
        }
        Home.tap(video)
        Home.tap(picker.findViewById(PictureR.id.ps_complete_select))
        untilTrue("video picked") { picker.isFinishing }
        // The preview is started from the cover page rather than from the picker, so it is taken
        // from the cover page's next started activity.
        val preview = Pages.open(until("preview") { org.robolectric.Shadows.shadowOf(page).nextStartedActivity })
        assertEquals(VideoCoverPreviewActivity::class.java, preview.javaClass)
        untilTrue("my info") { preview.findViewById<TextView>(R.id.userNameTxt).text.toString() == "阿宁" }
        Home.tap(preview.findViewById(R.id.btnSubmit))
        untilTrue("stored") { covers().size == before + 1 }
        val cover = covers().last()
        // The base URL is the login record's j field; each cover's path and cover values are
        // appended to it, and both downloads must be non-empty.
        val oss = BackendStub.store().loginOf(10005)["j"].asString
        for (key in listOf("path", "cover")) {
            assertTrue(java.net.URL(oss + cover[key].asString).readBytes().isNotEmpty())
        }
        untilTrue("preview closed") { preview.isFinishing }
        // Children from index 1 are searched below, which skips the add tile at index 0.
        android.app.Instrumentation().callActivityOnRestart(page) // back on the cover page, which the preview covered
        until("listed, in review") {
            (1 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.match_text) }.firstOrNull { it.isShown && it.text == "审核中" }
        }
        // The grid holds one item per stored cover plus the add tile.
        assertEquals(covers().size + 1, grid.adapter!!.itemCount)
    }

    /**
     * Recurses up through the parents; reaching the root without a click listener gives null, so
     * the enclosing until keeps waiting.
     */
    private fun parentClickable(v: android.view.View): android.view.View? =
        if (v.hasOnClickListeners()) v else (v.parent as? android.view.View)?.let { parentClickable(it) }
}
