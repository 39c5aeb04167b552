package zyxd.fish.live.ui.family

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatFragment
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
import tools.Backend
import tools.OtherClient
import tools.Wait.until
import tools.Wait.untilTrue
import zyxd.fish.live.callback.CallBackAny
import zyxd.fish.live.data.CacheData

/** Family jobs 50, 51, 52 and 55, each through the app's own family screens against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FamilyJobsTest {

    @Before
    fun start() {
        Backend.point()
        tools.App.start()
    }

    private fun createFamily(owner: Long, name: String) =
        OtherClient.post("family/createFamily", """{"a":$owner,"b":"$name"}""")

    private fun <T : Activity> open(cls: Class<T>, familyId: String): T =
        Robolectric.buildActivity(cls, Intent().putExtra("familyId", familyId)).setup().get()

    /** Waits until the plaza's list shows the family named [name]. */
    private fun plazaShows(plaza: Activity, name: String) = untilTrue("$name in the plaza") {
        val list = plaza.findViewById<RecyclerView>(R.id.familyPlazaListRv)
        list != null && (list.adapter as FamilyPlazaAdapter).data.any { it.a?.b == name }
    }

    /** The id of the family named [name], as the plaza's first tab lists it. */
    private fun familyId(name: String): String {
        var id: String? = null
        FamilyPlazaFraPre().requestFamilyPlazaList(1, 1, object : CallBackAny {
            override fun onBack(code: Int, msg: String?, data: Any?) {
                id = (data as? FamilyPlazaListRepo)?.a?.firstOrNull { it.b == name }?.a
            }
        })
        return until("$name's id") { id }
    }

    private fun openHome(name: String) = open(FamilyHomeActivity::class.java, familyId(name))

    /** The home page of [name] (owned by [owner]) after user [me] joined it from there. */
    private fun joinedHome(me: Long, owner: Long, name: String): FamilyHomeActivity {
        CacheData.mUserId = me
        createFamily(owner, name)
        val home = openHome(name)
        home.findViewById<View>(R.id.applyJoinBtn).performClick()
        return until("joined") {
            val again = open(FamilyHomeActivity::class.java, home.intent.getStringExtra("familyId")!!)
            repeat(25) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
            again.takeIf { it.findViewById<View>(R.id.toChatBtn).visibility == View.VISIBLE }
        }
    }

    /** The family's own owner opens it from the plaza. */
    private fun ownHome(me: Long, name: String): FamilyHomeActivity {
        CacheData.mUserId = me
        createFamily(me, name)
        return openHome(name)
    }

    private fun openChat(home: FamilyHomeActivity): FamilyChatActivity {
        val button = home.findViewById<View>(R.id.toChatBtn)
        untilTrue("chat button") { button.visibility == View.VISIBLE }
        button.performClick()
        val intent = until("chat started") { shadowOf(home).nextStartedActivity }
        return Robolectric.buildActivity(FamilyChatActivity::class.java, intent).setup().get()
    }

    private fun chatFragment(chat: FamilyChatActivity) =
        chat.supportFragmentManager.fragments.filterIsInstance<TUIGroupChatFragment>().first()

    @Test
    fun job50_plazaListsTheFamiliesAndCreateOpensTheCreatePage() {
        CacheData.mUserId = 10005
        createFamily(10002, "青柠家族")
        val plaza = Robolectric.buildActivity(FamilyPlazaActivity::class.java).setup().get()
        plazaShows(plaza, "青柠家族")
        plaza.findViewById<View>(R.id.topViewRight).performClick()
        val next = until("create page") { shadowOf(plaza).nextStartedActivity }
        assertEquals(CreateFamilyActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun job51_joinAFamilyFromItsHomeThenSignIn() {
        val home = joinedHome(10007, 10004, "小满家族")
        val sign = home.findViewById<TextView>(R.id.toSignBtn)
        untilTrue("sign button") { sign.visibility == View.VISIBLE && sign.text == "签到" }
        sign.performClick()
        untilTrue("signed") { sign.text == "已签到" }
    }

    @Test
    fun job52_aTextSentInTheFamilyChatShowsInIt() {
        val chat = openChat(ownHome(10001, "晚风家族"))
        val fragment = chatFragment(chat)
        val text = fragment.chatView.inputLayout.getmTextInput()
        text.setText("大家好")
        (text.parent as ViewGroup).getChildAt(2).performClick()
        untilTrue("message shown") { fragment.chatView.messageLayout.mAdapter.itemCount == 1 }
    }

    @Test
    fun job55_membersAreListedByRoleAndAMemberLeaves() {
        val home = joinedHome(10008, 10006, "小鹿家族")
        val familyId = home.intent.getStringExtra("familyId")!!
        val members = open(FamilyMemberListAt::class.java, familyId)
        val list = members.findViewById<RecyclerView>(R.id.familyMemberListRv)
        untilTrue("members") { (list.adapter as FamilyMemberAdapter).data.mapNotNull { it.member?.f } == listOf("小鹿", "木木") }
        val settings = open(FamilySettingActivity::class.java, familyId)
        untilTrue("leave row") { settings.findViewById<View>(R.id.outFamilyLayout).visibility == View.VISIBLE }
        settings.findViewById<View>(R.id.outFamilyLayout).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogCancel).performClick()
        untilTrue("left") { settings.isFinishing }
    }
}
