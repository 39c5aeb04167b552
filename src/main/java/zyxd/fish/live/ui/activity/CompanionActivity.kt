/*
 * Shows two fragments in a ViewPager2, GuardFragment at position 0 and CompanionFragment at
 * position 1, linked to a TabLayout whose tabs reuse FrameLayouts from the layout. initView sets
 * the back bar and the first tab's label, then builds the pager, the tabs and the clicks in that
 * order. TabLayoutMediator.attach needs the pager's adapter to be set already. The active tab is
 * shown only by text colour: updateGuard and updateLove swap main_color and main_color2 between
 * the two labels. Both page scrolling and tab clicks call them.
 */
package zyxd.fish.live.ui.activity

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import zyxd.fish.live.R
import zyxd.fish.live.adapter.MyPagerAdapter
import zyxd.fish.live.base.BasePage
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.ui.fragment.CompanionFragment
import zyxd.fish.live.ui.fragment.GuardFragment
import zyxd.fish.live.utils.AppUtil

/**
 * 我的伴侣
 */
class CompanionActivity : BasePage() {

    private val TAG: String = "我的伴侣页_"
    /**
     * Last position reported by onPageScrolled; it is written only, in this class.
     */
    private var mTagPos = 0
    private var mAdapter: MyPagerAdapter? = null
    /**
     * List order must match the tab positions used in the mediator: 0 is guard, 1 is companion.
     */
    private val mFragments: MutableList<Fragment> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.zysj.tcyda.R.layout.activity_companion)
        initView()
    }

    fun initView() {
        // CacheData.mSex equal to 0 selects "守护我的"; any other value selects "我守护的".
        val sex = if (CacheData.mSex == 0) "守护我的" else "我守护的"

        AppUtil.initBackView(
            this,
            "我的伴侣", 0, false, null
        )

        findViewById<TextView>(R.id.compGuardTxt).text = sex

        initViewPage()
        initTabLayout()
        initClick()
    }

    private fun initViewPage() {
        // Clearing first means a repeated initView rebuilds exactly two fragments instead of
        // appending duplicates.
        if (mFragments.size != 0) {
            mFragments.clear()
        }
        if (mFragments == null || mFragments.size <= 0) {
            mFragments.add(GuardFragment.getInstance(0))
            mFragments.add(CompanionFragment.getInstance(1))        //伴侣
        }
        mAdapter = MyPagerAdapter(this, mFragments)
        val mViewPage = findViewById<ViewPager2>(R.id.companionVP)
        mViewPage.adapter = mAdapter
        mViewPage.isUserInputEnabled = true
    }

    private fun initTabLayout() {
        val mViewPage = findViewById<ViewPager2>(R.id.companionVP)
        // onPageScrolled fires many times during a drag, and position is the leftmost visible
        // page. When dragging from page 0 to 1 it keeps reporting 0, so the guard label stays
        // highlighted until page 1 settles.
        mViewPage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                if (position == 0) {
                    updateGuard()
                } else {
                    updateLove()
                }
                mTagPos = position
            }
        })

        val mTTASlidingLayout = findViewById<TabLayout>(R.id.companionTab)
        // One tab is created per adapter item; each tab's custom view is the matching FrameLayout
        // already in the layout.
        TabLayoutMediator(mTTASlidingLayout, mViewPage) { tab, position ->
            when (position) {
                0 -> {
                    tab.customView = findViewById<FrameLayout>(R.id.compGuardTab)
                }

                1 -> {
                    tab.customView = findViewById<FrameLayout>(R.id.compLoveTab)
                }
            }
        }.attach()
    }

    private fun initClick() {
        val guardTab = findViewById<FrameLayout>(R.id.compGuardTab)
        // The click recolours at once rather than waiting for the scroll callback. The callback
        // will recolour again as the page moves.
        guardTab.setOnClickListener {
            val mViewPage = findViewById<ViewPager2>(R.id.companionVP)
            mViewPage.setCurrentItem(0)
            updateGuard()
        }
        val loveTab = findViewById<FrameLayout>(R.id.compLoveTab)
        loveTab.setOnClickListener {
            val mViewPage = findViewById<ViewPager2>(R.id.companionVP)
            mViewPage.setCurrentItem(1)
            updateLove()
        }
    }

    private fun updateGuard() {
        findViewById<TextView>(R.id.compGuardTxt).setTextColor(getColor(com.zysj.tcyda.R.color.main_color))
        findViewById<TextView>(R.id.compLoveTxt).setTextColor(getColor(com.zysj.tcyda.R.color.main_color2))
    }

    private fun updateLove() {
        findViewById<TextView>(R.id.compGuardTxt).setTextColor(getColor(com.zysj.tcyda.R.color.main_color2))
        findViewById<TextView>(R.id.compLoveTxt).setTextColor(getColor(com.zysj.tcyda.R.color.main_color))
    }
}
