/*
 * Shows three notification pages (likes, comments, @ mentions) in a ViewPager2 under a TabLayout
 * whose tabs reuse frame views already in the layout. onCreate picks colours and layout, then
 * builds the pages, links tabs to pages with a mediator, and wires tab clicks. Page scrolls and
 * tab clicks both end in one of three update methods. These colour the chosen title and set the
 * red dots from the counts in DynamicNotifyManager.pkgInfo. The fragment list, the mediator, the
 * scroll callback and the click handlers all use page order 0, 1, 2, so they must change together.
 */
package zyxd.fish.live.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.callenia.baselibrary.em.AppUiType
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import zyxd.fish.live.R
import zyxd.fish.live.adapter.MyPagerAdapter
import zyxd.fish.live.base.BasePage
import zyxd.fish.live.manager.DynamicNotifyManager
import zyxd.fish.live.manager.InitConfig
import zyxd.fish.live.ui.fragment.NotifyAitFragment
import zyxd.fish.live.ui.fragment.NotifyCommentFragment
import zyxd.fish.live.ui.fragment.NotifyLikesFragment
import zyxd.fish.live.utils.AppUtil

class DynamicNotifyActivity : BasePage() {
    private val TAG = "互动通知管理页_"

    private var mTagPos = 0
    /**
     * Title colours for the selected and unselected tabs, set in onCreate before initView wires
     * anything that reads them.
     */
    private var tabCheckColor = 0
    private var tabUnCheckColor = 0
    private var mAdapter: MyPagerAdapter? = null
    private val mFragments: MutableList<Fragment> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // UI5 uses fixed ARGB colours and its own layout, and other themes take colours from
        // resources. Both layouts need every view id looked up below, because those lookups are
        // used without null checks.
        if (InitConfig.UI_TYPE == AppUiType.UI5) {
            tabCheckColor = Color.parseColor("#E6000000")
            tabUnCheckColor = Color.parseColor("#FF4A4A4D")
            setContentView(com.zysj.tcyda.R.layout.eview_activity_dynamic_notify)
        } else {
            tabCheckColor = getColor(com.zysj.tcyda.R.color.main_color)
            tabUnCheckColor = getColor(com.zysj.tcyda.R.color.main_color2)
            setContentView(com.zysj.tcyda.R.layout.activity_dynamic_notify)
        }
        initData()
        // Runs after setContentView because every lookup depends on the layout chosen above;
        // initData is empty, so initView does all the setup.
        initView()
    }

    fun initView() {
        AppUtil.initBackView(this, "互动通知", 0, false, null)
        initViewPage()
        initTabLayout()
        initClick()
    }

    private fun initViewPage() {
        // Clearing first keeps a second call from appending three more fragments. After the clear
        // the size check always passes, so there are exactly three pages, at indices 0, 1 and 2.
        if (mFragments.size != 0) {
            mFragments.clear()
        }
        if (mFragments.size <= 0) {
            mFragments.add(NotifyLikesFragment.getInstance(0)) // 点赞
            mFragments.add(NotifyCommentFragment.getInstance(1)) // 评论
            mFragments.add(NotifyAitFragment.getInstance(2)) // @动态
        }
        mAdapter = MyPagerAdapter(this, mFragments)
        findViewById<ViewPager2>(R.id.dynamicNotifyVP).run {
            adapter = mAdapter
            isUserInputEnabled = true
        }
    }

    private fun initTabLayout() {
        // onPageScrolled fires many times per swipe and reports the page left of the visible edge.
        // A swipe from page 2 back toward page 1 switches to updateComment as soon as the drag
        // starts. A swipe from page 1 to page 2 keeps updateComment until page 2 settles.
        findViewById<ViewPager2>(R.id.dynamicNotifyVP).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                when (position) {
                    0 -> {
                        updateLike() // 收到的喜欢
                    }
                    1 -> {
                        updateComment() // 收到的评论
                    }
                    else -> {
                        updateAit() // @动态
                    }
                }
                mTagPos = position
            }
        })

        // attach() creates one tab per adapter item and puts the matching layout frame into it as
        // its custom view; a fourth page would get no custom view.
        TabLayoutMediator(
            findViewById<TabLayout>(R.id.dynamicNotifyTab),
            findViewById<ViewPager2>(R.id.dynamicNotifyVP)
        ) { tab, position ->
            when (position) {
                0 -> tab.customView = findViewById<FrameLayout>(R.id.notifyLikeTab)
                1 -> tab.customView = findViewById<FrameLayout>(R.id.notifyCommentTab)
                2 -> tab.customView = findViewById<FrameLayout>(R.id.notifyAitTab)
            }
        }.attach()
    }

    private fun initClick() {
        // Each frame moves the pager and updates titles and dots at once, without waiting for the
        // scroll callback, then reports the click to the analytics helper.
        findViewById<FrameLayout>(R.id.notifyLikeTab).setOnClickListener {
            findViewById<ViewPager2>(R.id.dynamicNotifyVP).setCurrentItem(0)
            updateLike() // 收到的喜欢
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<FrameLayout>(R.id.notifyCommentTab).setOnClickListener {
            findViewById<ViewPager2>(R.id.dynamicNotifyVP).setCurrentItem(1)
            updateComment() // 收到的评论
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<FrameLayout>(R.id.notifyAitTab).setOnClickListener {
            findViewById<ViewPager2>(R.id.dynamicNotifyVP).setCurrentItem(2)
            updateAit() // @动态
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    fun initData() {}

    private fun updateLike() {
        findViewById<TextView>(R.id.notifyTitleLike).setTextColor(tabCheckColor)
        findViewById<TextView>(R.id.notifyTitleComment).setTextColor(tabUnCheckColor)
        findViewById<TextView>(R.id.notifyTitleAit).setTextColor(tabUnCheckColor)

        // If pkgInfo is null the block is skipped and the dots keep their state. Otherwise the
        // viewed tab's dot is hidden, and each other dot is shown only when its count is above
        // zero; a zero count leaves that dot as it was. Example: commentCount 3 and aitCount 0
        // turn the comment dot on and leave the @ dot untouched.
        DynamicNotifyManager.pkgInfo?.run {
            findViewById<View>(R.id.notifyRedLike).visibility = View.GONE   // 查看了点赞，红点隐藏
            if (commentCount > 0) {
                findViewById<View>(R.id.notifyRedComment).visibility = View.VISIBLE
            }
            if (aitCount > 0) {
                findViewById<View>(R.id.notifyRedAit).visibility = View.VISIBLE
            }
        }
    }

    private fun updateComment() {
        findViewById<TextView>(R.id.notifyTitleLike).setTextColor(tabUnCheckColor)
        findViewById<TextView>(R.id.notifyTitleComment).setTextColor(tabCheckColor)
        findViewById<TextView>(R.id.notifyTitleAit).setTextColor(tabUnCheckColor)

        DynamicNotifyManager.pkgInfo?.run {
            // Same rule as updateLike, with the comment dot as the viewed one.
            if (likeCount > 0) {
                findViewById<View>(R.id.notifyRedLike).visibility = View.VISIBLE
            }
            findViewById<View>(R.id.notifyRedComment).visibility =
                View.GONE    // 查看了评论，红点隐藏
            if (aitCount > 0) {
                findViewById<View>(R.id.notifyRedAit).visibility = View.VISIBLE
            }
        }
    }

    private fun updateAit() {
        findViewById<TextView>(R.id.notifyTitleLike).setTextColor(tabUnCheckColor)
        findViewById<TextView>(R.id.notifyTitleComment).setTextColor(tabUnCheckColor)
        findViewById<TextView>(R.id.notifyTitleAit).setTextColor(tabCheckColor)

        DynamicNotifyManager.pkgInfo?.run {
            if (likeCount > 0) {
                findViewById<View>(R.id.notifyRedLike).visibility = View.VISIBLE
            }
            if (commentCount > 0) {
                findViewById<View>(R.id.notifyRedComment).visibility = View.VISIBLE
            }
        }
        // This sits outside the pkgInfo check, so the @ dot is hidden even when pkgInfo is null.
        findViewById<View>(R.id.notifyRedAit).visibility = View.GONE    // 查看了@动态，红点隐藏
    }
}
