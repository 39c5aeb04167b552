package zyxd.fish.live

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import backendstub.RoutesLive
import com.zysj.tcyda.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import tools.Backend
import tools.OtherClient
import tools.Wait.until
import tools.Wait.untilTrue
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.ui.activity.EndLiveActivity
import zyxd.fish.live.ui.activity.LiveActivity
import zyxd.fish.live.ui.activity.LiveRoomFragment

/** Live rooms: watching one and hosting one. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LiveRoomJobsTest {

    @Before
    fun start() {
        Backend.point()
        tools.App.start()
        CacheData.mUserId = 10005
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun room(type: Int, host: Long, ready: (LiveRoomFragment) -> Boolean): LiveRoomFragment {
        val intent = Intent().putExtra("userType", type).putExtra("userId", host)
        val activity = Robolectric.buildActivity(LiveActivity::class.java, intent).setup().visible().get()
        return until("live room") {
            activity.supportFragmentManager.fragments.filterIsInstance<LiveRoomFragment>().firstOrNull(ready)
        }
    }

    /** Job 42: a viewer opens another user's live, chats in it and follows its host. */
    @Test
    fun aViewerWatchesALiveChatsAndFollows() {
        OtherClient.post("live/startLive", """{"a":10006,"b":"晚上好"}""")
        val room = room(2, 10006) { it.liveData2 != null }
        val view = room.requireView()
        assertEquals(View.GONE, view.findViewById<View>(R.id.start_live_Re).visibility)
        view.findViewById<EditText>(R.id.live_edit).setText("主播好")
        view.findViewById<View>(R.id.live_send).performClick()
        untilTrue("message at the server") { RoutesLive.messages(10006) == listOf("主播好") }
        view.findViewById<View>(R.id.live_follow).performClick()
        untilTrue("followed") { view.findViewById<View>(R.id.live_follow).visibility == View.GONE }
    }

    /** Job 43: the host opens the start page, goes live, opens the manage dialog and ends on the live's summary. */
    @Test
    fun aHostStartsALiveAndEndsIt() {
        val room = room(1, 10005) { it.liveData3 != null }
        val view = room.requireView()
        view.findViewById<EditText>(R.id.live_edit_roomname).setText("一起聊")
        view.findViewById<View>(R.id.live_btn_start_live).performClick()
        untilTrue("live") { RoutesLive.isLive(10005) && view.findViewById<View>(R.id.start_live_Re).visibility == View.GONE }
        view.findViewById<View>(R.id.live_manage).performClick()
        until("manage dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        view.findViewById<View>(R.id.live_close).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_cancel).performClick()
        val end = until("end page") { shadowOf(room.requireActivity()).nextStartedActivity }
        assertTrue(!RoutesLive.isLive(10005))
        val page = Robolectric.buildActivity(EndLiveActivity::class.java, end).setup()
        assertEquals("阿宁", page.get().findViewById<TextView>(R.id.live_end_name).text.toString())
        assertEquals("0", page.get().findViewById<TextView>(R.id.tvLevelNum).text.toString())
        page.destroy()
    }
}
