package zyxd.fish.live

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backendstub.RoutesCalls
import com.tencent.imsdk.v2.V2TIMManager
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
import tools.Backend
import tools.OtherClient
import tools.Wait.until
import tools.Wait.untilTrue
import zyxd.fish.live.adapter.CallRecordsListAdapter
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.imlib.call.CallAgent
import zyxd.fish.live.ui.activity.AnswerActivity
import zyxd.fish.live.ui.activity.CallActivity
import zyxd.fish.live.ui.activity.CallMatchActivity
import zyxd.fish.live.ui.activity.CallRecordsActivity
import zyxd.fish.live.ui.fragment.dating.DatingFraHigh
import java.time.Duration
import com.zysj.tcyda.R as AppR

/** Calls and video dating (jobs 34-39) on the app's own screens against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CallJobsTest {

    @Before
    fun start() {
        Backend.point()
        tools.App.start()
        CacheData.mUserId = 10005
    }

    private fun state(callee: Long) = RoutesCalls.records().lastOrNull { it["b"].asLong == callee }?.get("c")?.asLong

    /** The call records page of the logged-in user, once it shows at least one row. */
    private fun records(): Pair<CallRecordsActivity, RecyclerView> {
        val page = Robolectric.buildActivity(CallRecordsActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(AppR.id.call_records_rl)
        untilTrue("records") { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0)
        list.layout(0, 0, 320, 470)
        return page to list
    }

    private fun talked(caller: Long, callee: Long) {
        OtherClient.post("call/callBefore", "{\"userId\":$caller,\"b\":$callee,\"c\":2,\"d\":\"\",\"e\":0}")
        OtherClient.post("call/editCallRecord", "{\"a\":$caller,\"b\":$callee,\"c\":3,\"d\":0,\"e\":1,\"i\":65}")
    }

    /** Job 34: a video call from the call records passes the server's checks and opens the call page;
     *  hanging up unanswered ends its record. */
    @Test
    fun aVideoCallOpensTheCallPageAndHangingUpEndsItsRecord() {
        talked(10005, 10006)
        CacheData.mUserId = 10006
        CacheData.mSex = 0
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val (page, list) = records()
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(AppR.id.call_records_video).performClick()
        val intent = until("call page") { shadowOf(page).nextStartedActivity }
        assertEquals(CallActivity::class.java.name, intent.component!!.className)
        assertEquals(10005L, intent.getLongExtra("user_id", 0))
        assertEquals(0L, state(10005))
        val call = Robolectric.buildActivity(CallActivity::class.java, intent).setup().get()
        call.findViewById<View>(AppR.id.btn_hang).performClick()
        untilTrue("record ended") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); state(10005) == 4L }
    }

    /** Job 35: another user's call invitation opens the answer page with the caller. */
    @Test
    fun anIncomingCallOpensTheAnswerPage() {
        val page = Robolectric.buildActivity(CallRecordsActivity::class.java).setup().get()
        CallAgent.init()
        V2TIMManager.getInstance().login("10006", "", null) // the caller's client sends the invitation
        V2TIMManager.getSignalingManager().invite("10005", "{\"cmd\":\"videoCall\",\"call_type\":2}", true, null, 30, null)
        V2TIMManager.getInstance().login("10005", "", null)
        val intent = until("answer page") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            shadowOf(page).nextStartedActivity
        }
        assertEquals(AnswerActivity::class.java.name, intent.component!!.className)
        assertEquals("10006", intent.getStringExtra("user_id"))
    }

    /** Job 37: quick match waits at the price the server gives and leaves the queue on stop. */
    @Test
    fun quickMatchShowsThePriceAndStopsOnRequest() {
        val match = Robolectric.buildActivity(CallMatchActivity::class.java).setup().get()
        val text = match.findViewById<TextView>(AppR.id.call_match_text)
        untilTrue("price") { text.text.toString() == "今日缘分 50金币/分钟" }
        assertEquals(setOf(10005L), RoutesCalls.matching())
        match.findViewById<View>(AppR.id.call_match_stop).performClick()
        untilTrue("stopped") { match.isFinishing }
        assertTrue(RoutesCalls.matching().isEmpty())
    }

    /** Job 38: the high-beauty dating pool lists the server's users. */
    @Test
    fun theDatingPoolListsUsers() {
        val activity = tools.App.host(DatingFraHigh(1))
        val list = activity.findViewById<RecyclerView>(AppR.id.mRecyclerView)
        untilTrue("pool") { (list.adapter?.itemCount ?: 0) > 0 }
    }

    /** Job 39: a call another user made to me and ended after talking is listed in my call records. */
    @Test
    fun callRecordsListAnEndedCall() {
        talked(10007, 10005)
        val row = (records().second.adapter as CallRecordsListAdapter).data[0]
        assertEquals(10007L, row.b)
        assertEquals(3, row.g)
    }
}
