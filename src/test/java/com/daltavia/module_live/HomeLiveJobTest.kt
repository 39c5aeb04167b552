package com.daltavia.module_live

import android.widget.TextView
import com.zysj.tcyda.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import tools.App
import tools.Home
import tools.OtherClient

/** Job 41: the Entertainment tab's live list shows the rooms other users have started, each under the name its host gave it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HomeLiveJobTest {

    @After
    fun close() = Home.close()

    @Test
    fun liveListShowsStartedLives() {
        App.signIn(10001)
        OtherClient.post("startLive", """{"a":10002,"b":"周末唱歌"}""")
        val card = Home.liveCard(Home.open(), 10002) // other tests' lives may share the server
        assertEquals("周末唱歌", card.findViewById<TextView>(R.id.tvName).text.toString())
    }
}
