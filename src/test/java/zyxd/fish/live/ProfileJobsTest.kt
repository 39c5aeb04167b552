package zyxd.fish.live

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backendstub.RoutesProfile
import com.daltavia.module_fate.fragment.FateHomeUserListFragment
import com.daltavia.module_mine.activity.RelationActivity
import com.zysj.tcyda.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import tools.Home
import tools.OtherClient
import tools.Pages
import tools.Pages.open
import zyxd.fish.live.ui.activity.AlbumActivity
import zyxd.fish.live.ui.activity.AlbumMyActivity
import zyxd.fish.live.ui.activity.EditMyInfoPage
import zyxd.fish.live.ui.activity.PersonaHomePage2

/** Profile and my info (jobs 17-23) from their entries on HomePage, as user 10005 (阿宁). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProfileJobsTest {

    @Before
    fun start() = tools.App.signIn(10005)

    @After
    fun leave() = Pages.close()

    /** A home list's row for [nick], tapped: the profile it opens, once it shows that user. */
    private fun profileOf(nick: String): Activity {
        val page = Home.open()
        val rows = Home.until("row of $nick") {
            Home.list(page, FateHomeUserListFragment::class.java)?.let { list ->
                (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { Pages.text(it, nick) != null }
            }
        }
        val profile = open(page, rows)
        assertEquals(PersonaHomePage2::class.java, profile.javaClass)
        Home.untilTrue("profile") { profile.findViewById<TextView>(R.id.personaName).text.toString() == nick }
        return profile
    }

    private fun rows(view: RecyclerView?) = view?.adapter?.itemCount ?: -1

    /** Job 17: a user's row on the home list opens that user's profile as the server has them. */
    @Test
    fun aUsersProfileShowsThatUser() {
        val page = profileOf("晚风")
        Home.untilTrue("city") { page.findViewById<TextView>(R.id.personaLocation).text.toString() == "杭州" }
    }

    /** Job 18: the profile's like button follows the user at the server and turns into "followed". */
    @Test
    fun theLikeButtonFollowsTheUser() {
        val page = profileOf("小满")
        Pages.tap(page.findViewById(R.id.personaLikeBg))
        val liked = page.getString(R.string.personal_btn_liked)
        Home.untilTrue("followed") { page.findViewById<TextView>(R.id.personaLikeButton).text.toString() == liked }
    }

    /** Job 19: the Mine tab's 编辑 opens my info; a location picked there is stored under ModifyUserInfo's key. */
    @Test
    fun editingMyLocationStoresIt() {
        val home = Pages.mine("阿宁")
        val page = open(home, home.findViewById(R.id.mine_top_btn2))
        assertEquals(EditMyInfoPage::class.java, page.javaClass)
        Home.untilTrue("my info") { page.findViewById<TextView>(R.id.editNickName).text.toString() == "阿宁" }
        Pages.tap(page.findViewById(R.id.editLocationLl))
        val decor = page.window.decorView
        val picker = Pages.text(decor, "确定")!!.parent.parent as ViewGroup
        (picker.getChildAt(0) as EditText).setText("苏州")
        Pages.text(decor, "确定")!!.performClick()
        Home.untilTrue("stored location") { RoutesProfile.value(10005, "city") == "苏州" }
    }

    /** Job 20: my info's album row opens my album, which offers the add entry for an empty album. */
    @Test
    fun myAlbumOpensFromMyInfo() {
        val home = Pages.mine("阿宁")
        val info = open(home, home.findViewById(R.id.mine_top_btn2))
        val page = open(info, info.findViewById(R.id.editAlbumTitle))
        assertEquals(AlbumMyActivity::class.java, page.javaClass)
        Home.untilTrue("album") { rows(page.findViewById(R.id.albumMyRv)) == 1 }
    }

    /** Job 20: a profile's album row opens that user's album with the photos they uploaded. */
    @Test
    fun aUsersAlbumListsTheirPhotos() {
        OtherClient.post("core/uploadImg", """{"a":10002,"b":1,"c":"a.jpg#b.jpg"}""")
        val profile = profileOf("青柠")
        val page = open(profile, profile.findViewById(R.id.personaAlbumContainer))
        assertEquals(AlbumActivity::class.java, page.javaClass)
        Home.untilTrue("album") { rows(page.findViewById(R.id.albumMyRv)) == 2 }
    }

    /** Job 22: the Mine tab's fans row opens the fans list (not the friends list), which lists who follows me. */
    @Test
    fun myFansListTheUserWhoFollowsMe() {
        OtherClient.post("core/follow", """{"a":10001,"b":[10005]}""")
        val home = Pages.mine("阿宁")
        val page = open(home, home.findViewById(R.id.myLikeMeLl))
        assertEquals(RelationActivity::class.java, page.javaClass)
        Home.untilTrue("fans") { rows(page.findViewById(R.id.recyclerView)) == 1 }
    }
}
