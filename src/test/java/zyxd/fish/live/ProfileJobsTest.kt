package zyxd.fish.live

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backendstub.RoutesProfile
import com.daltavia.module_mine.activity.RelationActivity
import com.daltavia.pins_account.helper.AppAccountHelper
import com.zysj.tcyda.R
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import tools.OtherClient
import tools.Wait.untilTrue
import zyxd.fish.live.ui.activity.AlbumMyActivity
import zyxd.fish.live.ui.activity.EditMyInfoPage
import zyxd.fish.live.ui.activity.PersonaHomePage2
import zyxd.fish.live.ui.activity.SignTrueLoveActivity
import zyxd.fish.live.ui.activity.VideoCoverActivity

/** Profile and my info (jobs 17-23): the app's own pages against the backend stand-in, as user 10005. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProfileJobsTest {

    @Before
    fun start() {
        tools.App.signIn(10005)
    }

    private fun profileOf(userId: Long, nick: String): Activity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PersonaHomePage2::class.java).putExtra("userId", userId)
        val page = Robolectric.buildActivity(PersonaHomePage2::class.java, intent).setup().get()
        untilTrue("profile") { page.findViewById<TextView>(R.id.personaName).text.toString() == nick }
        return page
    }

    private fun rows(view: RecyclerView?) = view?.adapter?.itemCount ?: -1

    private fun textView(v: View, text: String): View? =
        if (v is TextView && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { textView(g.getChildAt(it), text) } }

    /** Job 17: another user's profile page shows that user as the server has them. */
    @Test
    fun aUsersProfileShowsThatUser() {
        val page = profileOf(10001, "晚风")
        untilTrue("city") { page.findViewById<TextView>(R.id.personaLocation).text.toString() == "杭州" }
    }

    /** Job 18: the like button follows the user at the server and turns into "followed". */
    @Test
    fun theLikeButtonFollowsTheUser() {
        val page = profileOf(10004, "小满")
        page.findViewById<View>(R.id.personaLikeBg).performClick()
        val liked = page.getString(R.string.personal_btn_liked)
        untilTrue("followed") { page.findViewById<TextView>(R.id.personaLikeButton).text.toString() == liked }
    }

    /** Job 19: a location picked on the edit page is stored at the server under ModifyUserInfo's key. */
    @Test
    fun editingMyLocationStoresIt() {
        val page = Robolectric.buildActivity(EditMyInfoPage::class.java).setup().get()
        untilTrue("my info") { page.findViewById<TextView>(R.id.editNickName).text.toString() == "阿宁" }
        page.findViewById<View>(R.id.editLocationLl).performClick()
        val decor = page.window.decorView
        val picker = textView(decor, "确定")!!.parent.parent as ViewGroup
        (picker.getChildAt(0) as EditText).setText("苏州")
        textView(decor, "确定")!!.performClick()
        untilTrue("stored location") { RoutesProfile.value(10005, "city") == "苏州" }
    }

    /** Job 20: my album lists the photos the server holds, plus the add entry. */
    @Test
    fun myAlbumListsMyPhotos() {
        OtherClient.post("core/uploadImg", """{"a":10005,"b":1,"c":"a.jpg#b.jpg"}""")
        val page = Robolectric.buildActivity(AlbumMyActivity::class.java).setup().get()
        untilTrue("album") { rows(page.findViewById(R.id.albumMyRv)) == 3 }
    }

    /** Job 21: my video covers list the uploaded video after the add entry. */
    @Test
    fun myVideoCoversListMyVideo() {
        OtherClient.post("call/uploadVideoCover", """{"a":10005,"b":"v.mp4","c":"v.jpg"}""")
        val page = Robolectric.buildActivity(VideoCoverActivity::class.java).setup().get()
        untilTrue("covers") { rows(page.findViewById(R.id.cover_list)) == 2 }
    }

    /** Job 22: "my likes" lists the user I follow. */
    @Test
    fun myLikesListTheUserIFollow() {
        OtherClient.post("core/follow", """{"a":10005,"b":[10001]}""")
        val controller = Robolectric.buildActivity(RelationActivity::class.java)
        controller.get().mRelation = 2 // TheRouter's autowired injection, made by its build plugin
        val page = controller.setup().get()
        untilTrue("likes") { rows(page.findViewById(R.id.recyclerView)) == 1 }
    }

    /** Job 23: a true-love vow written and saved is stored at the server as my love sign. */
    @Test
    fun aTrueLoveVowIsSaved() {
        val page = Robolectric.buildActivity(SignTrueLoveActivity::class.java).setup().get()
        page.findViewById<EditText>(R.id.editSignEdit).setText("一生一世")
        page.findViewById<View>(R.id.editSave).performClick()
        untilTrue("stored vow") { RoutesProfile.value(10005, "loveSign") == "一生一世" }
    }
}

