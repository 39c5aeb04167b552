package zyxd.fish.live

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.callenia.baselibrary.bean.PersonaDynamicRespond
import com.zysj.tcyda.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import tools.OtherClient
import tools.Wait.until
import tools.Wait.untilTrue
import zyxd.fish.live.data.HomePageData
import zyxd.fish.live.manager.DynamicNotifyManager
import zyxd.fish.live.ui.activity.DynamicDetailPage
import zyxd.fish.live.ui.activity.DynamicNotifyActivity
import zyxd.fish.live.ui.activity.DynamicOtherPage
import zyxd.fish.live.ui.activity.DynamicTopicSquareActivity
import zyxd.fish.live.ui.activity.HomePage
import zyxd.fish.live.ui.activity.TopicDetailsActivity
import zyxd.fish.live.ui.fragment.DynamicFragment

/** Dynamics: the square (like, comment, detail), topics, notices and one user's dynamics. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DynamicJobsTest {

    @Before
    fun start() {
        tools.App.signIn(10005)
    }

    private fun rows(rv: RecyclerView): List<View> {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 20000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    private fun row(rv: RecyclerView, text: String) = until("row $text") {
        rows(rv).firstOrNull { it.findViewById<TextView>(R.id.dynamicTabContent)?.text?.contains(text) == true }
    }

    private fun publish(user: Int, text: String) =
        OtherClient.post("dynamic/publishDynamic", """{"a":$user,"b":1,"c":"$text","d":""}""")

    /** Job 56: the square shows others' dynamics; a like reaches the server; a commented one opens its detail. */
    @Test
    fun theSquareLikesAndOpensACommentedDynamic() {
        publish(10003, "square56")
        HomePageData.cacheHomePage(Robolectric.buildActivity(HomePage::class.java).get())
        var host = tools.App.host(DynamicFragment())
        var item = row(host.findViewById(R.id.dynamicPersonaRecycler), "square56")
        item.findViewById<View>(R.id.dynamicTabLikeParent).performClick()
        untilTrue("like counted") { item.findViewById<TextView>(R.id.dynamicTabLikeCount).text == "1" }

        val id = (item.findViewById<View>(R.id.dynamicTabViewParent).tag as PersonaDynamicRespond).a
        OtherClient.post("dynamic/commitComment", """{"a":10004,"b":"$id","d":"nice56"}""")
        host = tools.App.host(DynamicFragment())
        val square = host.findViewById<RecyclerView>(R.id.dynamicPersonaRecycler)
        item = until("comment counted") { rows(square).firstOrNull { it.findViewById<TextView>(R.id.dynamicTabCommentCount)?.text == "1" } }
        assertEquals("1", item.findViewById<TextView>(R.id.dynamicTabLikeCount).text)
        item.findViewById<View>(R.id.dynamicTabCommentParent).performClick()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(DynamicDetailPage::class.java.name, intent.component?.className)
        val detail = Robolectric.buildActivity(DynamicDetailPage::class.java, intent).setup().get()
        val list = detail.findViewById<RecyclerView>(R.id.dynamicDetailRecycler)
        untilTrue("comment shown") {
            rows(list).any { r -> r.findViewById<TextView>(R.id.dynamicDetailCommentContent)?.text == "nice56" }
        }
    }

    /** Job 58: the topic square lists the topics; a topic opens its detail page. */
    @Test
    fun aTopicFromTheSquareOpensItsDetail() {
        val square = Robolectric.buildActivity(DynamicTopicSquareActivity::class.java).setup().get()
        val list = square.findViewById<RecyclerView>(R.id.topicSquareRl)
        untilTrue("topics") { list.adapter!!.itemCount == 3 }
        rows(list)[0].performClick()
        val intent = shadowOf(square).nextStartedActivity
        val page = Robolectric.buildActivity(TopicDetailsActivity::class.java, intent).setup().get()
        assertEquals("今日穿搭", page.findViewById<TextView>(R.id.topic_details_text1).text)
    }

    /** Job 59: the notices page switches to the comments tab and clears its red dot. */
    @Test
    fun theNoticesPageShowsTheCommentsTab() {
        DynamicNotifyManager.pkgInfo = DynamicNotifyManager.PkgInfo(1, 1, 0)
        val page = Robolectric.buildActivity(DynamicNotifyActivity::class.java).setup().get()
        page.findViewById<View>(R.id.notifyCommentTab).performClick()
        assertEquals(1, page.findViewById<ViewPager2>(R.id.dynamicNotifyVP).currentItem)
        assertEquals(View.GONE, page.findViewById<View>(R.id.notifyRedComment).visibility)
    }

    /** Job 60: a user's dynamics page lists that user's dynamics from the server. */
    @Test
    fun aUsersDynamicsAreListed() {
        publish(10002, "mine60")
        publish(10004, "other60")
        val intent = Intent().putExtra("userId", 10002L).putExtra("nickName", "青柠")
        val page = Robolectric.buildActivity(DynamicOtherPage::class.java, intent).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.dynamicPersonaRecycler)
        row(list, "mine60")
        assertEquals(null, rows(list).firstOrNull { it.findViewById<TextView>(R.id.dynamicTabContent)?.text?.contains("other60") == true })
    }
}
