package com.daltavia.module_live

import android.widget.TextView
import com.zysj.tcyda.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import tools.App
import tools.Home
import tools.OtherClient
import tools.Pages
import zyxd.fish.live.ui.activity.LiveActivity
import zyxd.fish.live.ui.activity.LiveRoomFragment

/** Job 41: the Entertainment tab's live list shows the rooms other users have started, each under the name its host gave
 *  it and the host's city, its picture with a size; a tap on the card opens that live. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HomeLiveJobTest {

    @After
    fun close() = Pages.close()

    @Test
    fun liveListShowsStartedLives() {
        App.signIn(10001)
        OtherClient.post("startLive", """{"a":10002,"b":"周末唱歌"}""")
        val page = Home.open()
        Home.tab(page, 2) // the Entertainment tab opens on its voice rooms: the user waits while they load (a spinner lies over the page)
        Home.untilTrue("voice rooms loaded") { Home.dialogs(page).isEmpty() &&
            (Home.list(page, com.daltavia.module_chatroom.fragment.ChatRoomRoomListFragment::class.java)?.adapter?.itemCount ?: 0) > 0 }
        val card = Home.liveCard(page, 10002) // its 直播 tab; other tests' lives may share the server
        val name = card.findViewById<TextView>(R.id.tvName)
        val city = card.findViewById<TextView>(R.id.tvCity)
        assertEquals("周末唱歌", name.text.toString())
        assertEquals("成都", city.text.toString())
        val image = card.findViewById<android.view.View>(R.id.ivImage)
        assertTrue(Home.tappable(name) && Home.tappable(city) && image.isShown && image.height >= 100 * image.resources.displayMetrics.density)
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
            android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) // allowed once before
        val live = Pages.open(Home.openBy(page, card)) as LiveActivity // the tap checks that no text lies on another
        Home.until("the live of 10002") { live.supportFragmentManager.fragments.filterIsInstance<LiveRoomFragment>().firstOrNull { it.otherid == 10002L } }
    }
}
