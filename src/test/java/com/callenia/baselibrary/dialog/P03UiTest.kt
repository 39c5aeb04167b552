/*
 * Robolectric tests that open the base library's dialogs, pages and custom views over a plain
 * AppCompatActivity and check that each draws its layout, then drive the tips dialog's buttons and
 * the float-screen queue. setUp wires the application and activity into ZyBaseAgent, KBaseAgent
 * and ArmsUtils, supplies a JS interface and registers fragment lifecycle callbacks, all before
 * any test shows a fragment. open() shows a DialogFragment, runs the main looper so the
 * transaction commits and the view exists, and returns that view. Callback results are gathered
 * into lists so both their order and their count can be asserted.
 */
package com.callenia.baselibrary.dialog

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.callenia.baselibrary.R
import com.callenia.baselibrary.base.IJsFace
import com.callenia.baselibrary.callback.CallbackWebAction
import com.callenia.baselibrary.bean.GlobalFloatScreenInfoBean
import com.callenia.baselibrary.bean.PriceItemInfo
import com.callenia.baselibrary.em.FloatScreenTypeEnum
import com.callenia.baselibrary.manager.FloatScreenFullPlayHelper
import com.callenia.baselibrary.page.DialogStyle2
import com.callenia.baselibrary.page.DialogStyle4
import com.callenia.baselibrary.page.VideoPage
import com.callenia.baselibrary.page.VideoPlayPage
import com.callenia.baselibrary.utils.KBaseAgent
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.callenia.baselibrary.utils.http.RetrofitHelper
import com.callenia.baselibrary.view.GaoSiImageView
import com.callenia.baselibrary.view.MoveView
import com.callenia.baselibrary.view.PickerHelper
import com.callenia.baselibrary.view.UserTagView
import com.callenia.baselibrary.web.ComWebView
import com.callenia.baselibrary.widget.ChatFaceLayout
import com.callenia.baselibrary.widget.FaceFragment
import com.callenia.baselibrary.widget.IChatHandle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.daltavia.frame.app.lifecycle.DefFragmentLifecycleCallback
import com.daltavia.frame.utils.ArmsUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class P03UiTest {
    private lateinit var activity: AppCompatActivity
    private lateinit var page: String

    @Before
    fun setUp() {
        // The web dialogs load this page, built from the base that Backend.point() returns plus a
        // page path, afresh for each test.
        page = Backend.point() + "h5/page?x=1"
        RetrofitHelper.reset()
        val app = RuntimeEnvironment.getApplication()
        ZyBaseAgent.cacheApplication(app)
        KBaseAgent.application = app
        KBaseAgent.context = app
        ArmsUtils.init(app)
        // setup() takes the activity through create, start and resume, so dialogs can be shown on
        // its fragment manager at once; it is cached after the application so that the agents hold
        // both.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ZyBaseAgent.cacheActivity(activity)
        // App.onCreate sets the app's JS interface (app cluster); web dialogs need one to attach.
        ZyBaseAgent.setAppCommonJSFace(object : IJsFace {
            override fun setWebUiActionProxy(proxy: CallbackWebAction?) {}
        })
        // The host wiring AppLifecycleDelegate does: IFragment pages get initView through it.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(DefFragmentLifecycleCallback(), true)
    }

    private fun open(dialog: DialogFragment): View {
        // show only schedules the fragment transaction; the idle below is what creates the view,
        // and requireView would throw without it.
        dialog.show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        return dialog.requireView()
    }

    /**
     * Every tips dialog in these tests has content "c" and a close icon resource of 0; each button
     * press appends the boolean it reports to results.
     */
    private fun tipsDialog(results: MutableList<Boolean>): View = open(
        CommonTipsDialog.newInstance(CommonTipsDialogConfig(title = "t", content = "c", closeIconResId = 0)) { results.add(it) }
    )

    @Test
    fun eachDialogAndViewOpensWithItsLayout() {
        // The content set in the config must reach tvContent, and each of the two web dialogs,
        // loading the same page, must hold a ComWebView.
        assertEquals("c", tipsDialog(mutableListOf()).findViewById<TextView>(R.id.tvContent).text.toString())
        assertNotNull(open(CommonAccountUnavailableDialog.newInstance("1", "tips", "test")).findViewById<TextView>(R.id.tvForbidTitle))
        assertNotNull(open(CommonWebDialog.newInstance(page, "test")).findViewById<ComWebView>(R.id.webView))
        assertNotNull(open(CommonWebHalfDialog.newInstance(page, "test")).findViewById<ComWebView>(R.id.webView))
        // DialogStyle2 and DialogStyle4 show plain Dialogs rather than fragments, so their views
        // are looked up on the latest dialog ShadowDialog recorded.
        DialogStyle2().show(activity, "title", "content", "ok") {}
        assertEquals("title", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialogTitle).text.toString())
        DialogStyle4().show(1, activity) {}
        assertNotNull(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.conversationManagerNot))
        // The picker gets one price option of 30 with 30 preselected; the test asks only that its
        // dialog ends up showing.
        PickerHelper().show(0, listOf(PriceItemInfo(30, "min")), 30, 1L)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        val video = Robolectric.buildActivity(VideoPage::class.java).setup().get()
        assertFalse(video.isFinishing)
        // An empty Intent carries no extras, yet the play page must still lay out its cover.
        val play = Robolectric.buildActivity(VideoPlayPage::class.java, Intent()).setup().get()
        assertNotNull(play.findViewById<View>(R.id.videoPlayVideoCover))
        // Each view is built in code with null attributes and added at 100 by 100 pixels; after
        // the looper runs, each must be attached to the window.
        val views = listOf(UserTagView(activity), MoveView(activity, null), GaoSiImageView(activity, null), ComWebView(activity, null))
        views.forEach { activity.addContentView(it, android.view.ViewGroup.LayoutParams(100, 100)) }
        shadowOf(Looper.getMainLooper()).idle()
        views.forEach { assertTrue(it.isAttachedToWindow) }
        val handle = object : IChatHandle {
            override fun onFaceClick(face: String) {}
            override fun onFaceDelete() {}
            override fun onFaceSearchClick() {}
        }
        // Given two faces, the face grid's adapter must hold two items.
        val face = FaceFragment.newInstance(listOf("[a]", "[b]"), handle)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, face).commitNow()
        assertEquals(2, face.requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter?.itemCount)
        // the face panel on a page of its own, as the chat page shows it (the dialogs above stay over this activity)
        val chat = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The handler is set before initView, so the panel has it from the start.
        val panel = ChatFaceLayout(chat).apply { setOnIChatHandle(handle); initView(chat) }
        chat.addContentView(panel, android.view.ViewGroup.LayoutParams(300, 300))
        shadowOf(Looper.getMainLooper()).idle()
        // The panel's pager holds 3 pages; tapping the gif tab selects it and leaves the emoji tab
        // unselected.
        assertEquals(3, panel.findViewById<ViewPager>(R.id.mViewPager).adapter?.count)
        tools.Home.tap(panel.findViewById(R.id.gifIv))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(panel.findViewById<View>(R.id.gifIv).isSelected && !panel.findViewById<View>(R.id.emojiIv).isSelected)
    }

    @Test
    fun tipsConfirmReportsTrueAndCloses() {
        val results = mutableListOf<Boolean>()
        // Confirm reports true exactly once and dismisses the dialog, leaving no fragment in the
        // manager.
        tools.Home.tap(tipsDialog(results).findViewById(R.id.tvConfirm))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true), results)
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
    }

    @Test
    fun tipsCancelAndCloseIconReportFalse() {
        val results = mutableListOf<Boolean>()
        tools.Home.tap(tipsDialog(results).findViewById(R.id.tvCancel))
        shadowOf(Looper.getMainLooper()).idle()
        // A second dialog, this time with showCloseIcon set so that ivClose can be tapped; cancel
        // and close each report false, giving two entries in order.
        val close = CommonTipsDialogConfig(title = "t", showCloseIcon = true, closeIconResId = 0)
        tools.Home.tap(open(CommonTipsDialog.newInstance(close) { results.add(it) }).findViewById(R.id.ivClose))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, false), results)
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
    }

    @Test
    fun floatScreensPlayOneAtATimeInArrivalOrder() {
        // Each bean names the same scene as its type and as the only entry of its scene list; the
        // text is the one field the test reads back.
        fun bean(text: String, scene: FloatScreenTypeEnum) =
            GlobalFloatScreenInfoBean(scene, listOf(scene), "", null, null, text, null, null, null, null)
        // Gives null while no float view is in the activity, so the list records empty states as
        // well as shown ones.
        fun shown() = activity.findViewById<TextView>(R.id.tvFloatContent)?.text?.toString()
        // Only C2C screens are handled for this activity, so the LIVE bean never shows.
        FloatScreenFullPlayHelper.registerActivityFloatScreenHandler(activity, FloatScreenTypeEnum.C2C)
        val seen = mutableListOf(shown())
        FloatScreenFullPlayHelper.receiveGlobalFloatScreen(bean("first", FloatScreenTypeEnum.C2C))
        FloatScreenFullPlayHelper.receiveGlobalFloatScreen(bean("live", FloatScreenTypeEnum.LIVE))
        FloatScreenFullPlayHelper.receiveGlobalFloatScreen(bean("second", FloatScreenTypeEnum.C2C))
        FloatScreenFullPlayHelper.receiveGlobalFloatScreen(bean("third", FloatScreenTypeEnum.C2C))
        // Each round records the current text and then advances the main looper by 10 seconds.
        // Worked: the reading taken before anything arrived is null; round one sees "first", which
        // shows before any idle; rounds two and three see "second" and "third"; round four sees
        // nothing; LIVE is skipped throughout.
        repeat(4) {
            seen.add(shown())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        }
        // The handler is removed at the end, so the helper keeps none for this activity after the
        // test.
        FloatScreenFullPlayHelper.unRegisterActivityFloatScreenHandler()
        assertEquals(listOf(null, "first", "second", "third", null), seen)
    }
}
