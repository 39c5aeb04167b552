/*
 * Hosts the video dating screen: a ViewPager2 of up to three child pages (discount, high-beauty
 * and active), three tab buttons above it and a tip line below. initViews builds the pages from
 * the cached home top index, or from a fixed three-page default, and records each kind's page
 * index in tehui, gaoyan and huoyue. Swipes, tab clicks and EventFraChange tags all change the
 * page, and each change reaches updateTabBg, which recolours the tabs, swaps the tip text and sets
 * the click flag and enter-time marks. onPause and onResume work as a pair: they send the dating
 * track event and move the child pages' enter-time flags back and forth.
 */
package zyxd.fish.live.ui.fragment.dating

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.callenia.baselibrary.base.BaseSimpleFragment
import com.callenia.baselibrary.event.DatingDiscountEvent
import com.callenia.baselibrary.event.EventFraChange
import com.callenia.baselibrary.extras.gone
import com.callenia.baselibrary.extras.visible
import com.callenia.baselibrary.track.ShenCeTrackHelper
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.CacheData
import com.callenia.baselibrary.utils.CacheDataManager
import com.callenia.baselibrary.widget.round.RoundRelativeLayout
import com.daltavia.module_live.fragment.HomeLiveFragment
import com.daltavia.pins_common.utils.FragTag
import com.zysj.tcyda.R

import kotlinx.android.synthetic.main.home_dating_fra.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import zyxd.fish.live.adapter.MyPagerAdapter
import zyxd.fish.live.base.BaseFragment
import zyxd.fish.live.data.HomePageData
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.FlagHelper
import zyxd.fish.live.utils.HomeInit

/**
 * 视频约会
 */
class DatingFra : BaseSimpleFragment() {
    /**
     * pos and tehui live in the companion, so every instance shares them. Other code can read
     * them, but only this class writes them. pos holds the index last passed to updateTabBg.
     */
    companion object {
        var pos = 0
            private set
        var tehui = 0
            private set

        /**
         * One title is appended for each page added, in the same order as the pages.
         */
        private val mString: MutableList<String> = ArrayList()
    }

    /**
     * Holds the child pages in page-index order. The adapter, updateTabBg, the tag search and the
     * track flag loops all index into this same list.
     */
    private val mFragments: MutableList<Fragment> = ArrayList()
    /**
     * markDatingPageName sets this when it finds a dating sub-flag on resume. onPause sends the
     * track event only while it is true, and clears it, so each marked resume yields at most one
     * event.
     */
    private var isClickDating = false
    private var mAdapter: MyPagerAdapter? = null

    // 默认文案
    private var discountTxt = AppUtils.getString(R.string.dating_tip1)
    private var highTxt = AppUtils.getString(R.string.dating_tip2)
    private var hotTxt = AppUtils.getString(R.string.dating_tip3)
    /**
     * Link opened by the tip sub-text when mSex is 0. It stays empty unless HomeInit supplies e.
     */
    private var url = ""
    /**
     * True between onPause and the next onResume. Because it starts false, the first resume never
     * calls markDatingPageName.
     */
    private var isOnPause = false

    /**
     * The defaults 1 and 2 match the default branch of initViews. That branch adds pages in the
     * order discount 0, high-beauty 1, active 2 and does not reset these fields.
     */
    private var gaoyan = 1
    private var huoyue = 2
    /**
     * Name of the dating kind that track sends. An empty value means there is nothing to send.
     */
    private var datingName = ""
    override fun attachLayoutRes(): Int {
        return R.layout.home_dating_fra
    }

    override fun initViews(view: View) {
        // Clearing first keeps a rebuilt view from appending a second set of pages to the list the
        // adapter is given.
        if (mFragments.size != 0) {
            mFragments.clear()
        }
        AppUtil.initTabLayout(videoTab)
        val homeTopObject = CacheDataManager.getHomeTopIndex()
        // Tabs follow the server order in d: the slot i of each entry sets both its title text and
        // its page index. Entries whose a is not 100, 101 or 102 are skipped, so they take neither
        // a title slot nor a page.
        if (homeTopObject != null && CacheDataManager.getHomeTopIndex().d != null && CacheDataManager.getHomeTopIndex().d!!.size > 0) {
            var i = 0
            tehui = -1
            gaoyan = -1
            huoyue = -1
            // If d lists the same kind twice, both entries get a page and that kind's index field
            // keeps the later slot. A fourth or later entry still gets a page but has no title
            // view.
            for (tab in CacheDataManager.getHomeTopIndex().d!!.filter { it.a in 100..102 }) {
                when (i) {
                    0 -> titleTxt1.text = tab.b
                    1 -> titleTxt2.text = tab.b
                    2 -> titleTxt3.text = tab.b
                }
                //添加视频约会子页面
                when (tab.a) {
                    100 -> {
                        val discountFra: BaseSimpleFragment = DatingFraDiscount()
                        discountFra.farTag = FragTag.DAT_DISCOUNT
                        mFragments.add(discountFra)
                        mString.add(tab.b)
                        // tehui, gaoyan and huoyue hold the page index of each kind. They are set
                        // to -1 before reading d, so a kind missing from d matches no position
                        // in updateTabBg and the tab click handlers.
                        tehui = i
                    }

                    101 -> {
                        val highFra: BaseSimpleFragment = DatingFraHigh(1)
                        highFra.farTag = FragTag.DAT_HIGH_BEAUTY
                        mFragments.add(highFra)
                        mString.add(tab.b)
                        gaoyan = i
                    }

                    102 -> {
                        val hotFra: BaseSimpleFragment = DatingFraHot()
                        hotFra.farTag = FragTag.DAT_ACTIVITY
                        mFragments.add(hotFra)
                        mString.add(tab.b)
                        huoyue = i
                    }
                }
                i++
            }
        } else {
            // 加载默认的
            val discountFra: BaseSimpleFragment = DatingFraDiscount()
            discountFra.farTag = FragTag.DAT_DISCOUNT
            val highFra: BaseSimpleFragment = DatingFraHigh(1)
            highFra.farTag = FragTag.DAT_HIGH_BEAUTY
            val hotFra: BaseSimpleFragment = DatingFraHot()
            hotFra.farTag = FragTag.DAT_ACTIVITY
            mFragments.add(0, discountFra)
            mFragments.add(1, highFra)
            mFragments.add(2, hotFra)
            mString.add("特惠")
            mString.add("高颜")
            mString.add("活跃")
        }

        val mTitles: MutableList<String> = mutableListOf("特惠", "高颜", "活跃")
        mAdapter =
            MyPagerAdapter(activity!!, mFragments)
        // The adapter receives the mFragments list itself, so its page positions equal the indices
        // stored in tehui, gaoyan and huoyue.
        videoViewPager?.adapter = mAdapter

        initTabView()
        // Each tab button stands for a slot, not a kind. Tab 1 finds whichever kind sits at index
        // 0, and does nothing if no kind does. updateTabBg runs here directly and runs again
        // through onPageSelected when setCurrentItem actually moves the page.
        datingTab1?.setOnClickListener { view: View? ->
            if (tehui == 0) {
                updateTabBg(tehui)
                videoViewPager.setCurrentItem(tehui, false)
            } else if (gaoyan == 0) {
                updateTabBg(gaoyan)
                videoViewPager?.setCurrentItem(gaoyan, false)
            } else if (huoyue == 0) {
                updateTabBg(huoyue)
                videoViewPager?.setCurrentItem(huoyue, false)
            }
        }

        // Same lookup for slot 1. Example: with server order 101, 100, 102, gaoyan is 0 and tehui
        // is 1, so this button opens the discount page.
        datingTab2?.setOnClickListener { view: View? ->
            if (1 == tehui) {
                updateTabBg(tehui)
                videoViewPager.setCurrentItem(tehui, false)
            } else if (1 == gaoyan) {
                updateTabBg(gaoyan)
                videoViewPager?.setCurrentItem(gaoyan, false)
            } else if (1 == huoyue) {
                updateTabBg(huoyue)
                videoViewPager?.setCurrentItem(huoyue, false)
            }
        }

        datingTab3?.setOnClickListener { view: View? ->
            if (2 == tehui) {
                updateTabBg(tehui)
                videoViewPager.setCurrentItem(tehui, false)
            } else if (2 == gaoyan) {
                updateTabBg(gaoyan)
                videoViewPager?.setCurrentItem(gaoyan, false)
            } else if (2 == huoyue) {
                updateTabBg(huoyue)
                videoViewPager?.setCurrentItem(huoyue, false)
            }
        }

        // The callback only changes the stored texts and url. The tip label shows them from the
        // next updateTabBg call, and a null discountSwitch keeps the string-resource defaults.
        HomeInit.init("视频约会文案") {
            val discountSwitch = HomeInit.getDiscountSwitch()
            if (discountSwitch != null) {
                discountTxt = discountSwitch.a
                highTxt = discountSwitch.b
                hotTxt = discountSwitch.c
                url = discountSwitch.e ?: ""
            }
        }

        // The sub-tip link is wired only when mSex is 0. This is the same case in which
        // updateTabBg shows the sub-tip on the discount page.
        if (CacheData.mSex == 0) {
            datingTipSubTxt?.setOnClickListener { v: View? ->
                val page = HomePageData.getPage()
                if (!AppUtils.isPageFinish(page)) {
                    // Skipped when the page returned by HomePageData is finishing.
                    page.htmlTaskHelper.show("", url)
                }
            }
        }
    }

    private fun initTabView() {
        // Swipes and setCurrentItem calls both reach updateTabBg through this callback, so it is
        // the common path for every page change.
        videoViewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateTabBg(position)
            }
        })
    }


    /**
     * 切换Tab对应的背景色
     */
    private fun updateTabBg(checkPosition: Int) {
        // Only three tab views exist. A position of 3 or more highlights no tab, but it still sets
        // pos and is checked for a tip.
        pos = checkPosition
        val lists: MutableList<TextView> = ArrayList()
        val layouts: MutableList<RoundRelativeLayout> = ArrayList()
        lists.add(titleTxt1)
        lists.add(titleTxt2)
        lists.add(titleTxt3)
        layouts.add(datingTab1)
        layouts.add(datingTab2)
        layouts.add(datingTab3)
        val count = layouts.size
        for (i in 0 until count) {
            val title = lists[i]
            val tab = layouts[i]
            if (checkPosition == i) {
                // 设置标题选中
                tab.delegate.backgroundColor = resources.getColor(R.color.main_color_btn)
                title.setTextColor(Color.WHITE)
            } else {
                // 设置标题不选中
                tab.delegate.backgroundColor = resources.getColor(R.color.color_E5E5EA)
                title.setTextColor(resources!!.getColor(R.color.color_8E8E93))
            }
        }

        // Listeners receive the raw page index, not a kind. With server ordering, the same index
        // can mean a different kind.
        EventBus.getDefault().post(DatingDiscountEvent(checkPosition))
        // The kind is chosen by comparing the position with the stored indices. Kinds missing from
        // d hold -1 and never match, so their tip text is not applied.
        if (checkPosition == tehui) {
            FlagHelper.setClickFlag(FlagHelper.ParentFlag.ENTERTAINMENT, FlagHelper.SubFlag.DATING_DISCOUNT)
            datingTipTxt?.text = discountTxt
            if (CacheData.mSex == 0) {
                visible(datingTipSubTxt)
            } else {
                gone(datingTipSubTxt)
            }
        } else if (checkPosition == gaoyan) {
            FlagHelper.setClickFlag(FlagHelper.ParentFlag.ENTERTAINMENT, FlagHelper.SubFlag.DATING_BEAUTY)
            datingTipTxt?.text = highTxt
            gone(datingTipSubTxt)
        } else if (checkPosition == huoyue) {
            FlagHelper.setClickFlag(FlagHelper.ParentFlag.ENTERTAINMENT, FlagHelper.SubFlag.DATING_ACTIVE)
            datingTipTxt?.text = hotTxt
            gone(datingTipSubTxt)
        }
        // Marks only the page at checkPosition. datingEnterTime is set only when it is 0, so an
        // earlier enter time is kept across tab switches.
        if (mFragments.size > 0) {
            var i = 0
            for (fragment in mFragments) {
                if (i == checkPosition && fragment is BaseSimpleFragment) {
                    fragment.isMarkTrackEnterTime = true
                    if (ShenCeTrackHelper.datingEnterTime == 0L) {
                        ShenCeTrackHelper.datingEnterTime = System.currentTimeMillis()
                    }
                    break
                }
                i++
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverFragmentChangEvent(event: EventFraChange) {
        // Consumes the tags one at a time. The first tag picks the page here and is removed from
        // the event's own list, and the rest is posted as a new event for the next level. Example:
        // [DAT_HIGH_BEAUTY, X] with the default pages selects index 1 and posts [X]. If no page
        // has the tag, the list is left unchanged and nothing is posted.
        val tagList = event.fraTagList
        if (tagList.size > 0) {
            val wantedTag = tagList[0]
            if (mFragments.size > 0) {
                var pageTag: FragTag? = null
                var i = 0
                for (fragment in mFragments) {
                    if (fragment is BaseSimpleFragment) {
                        pageTag = fragment.farTag
                    } else if (fragment is BaseFragment) {
                        pageTag = fragment.farTag
                    } else if (fragment is HomeLiveFragment) {
                        pageTag = fragment.farTag
                    }
                    // === compares references, so a match needs the very same FragTag instance.
                    if (wantedTag === pageTag) {
                        videoViewPager.setCurrentItem(i, false)
                        tagList.removeAt(0)
                        if (tagList.size > 0) {
                            EventBus.getDefault().post(EventFraChange(tagList))
                        }
                        break
                    }
                    i++
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Marking happens only when the bottom bar flag shows the entertainment tab and the
        // fragment is returning from a pause.
        val clickFlag = FlagHelper.getClickFlag(FlagHelper.ParentFlag.HOME_BOTTOM)
        if (clickFlag == FlagHelper.SubFlag.BOTTOM_ENTERTAINMENT) {
            if (isOnPause) {
                markDatingPageName()
            }
        }
        isOnPause = false
    }

    /**
     * Reads the sub-flag that updateTabBg last set, names that kind and restarts datingEnterTime
     * at the current time. An unknown flag leaves datingName and isClickDating unchanged. The loop
     * then reverses what track did on pause, turning each page with isResetTrackEnterTime back
     * into a marked page.
     */
    private fun markDatingPageName() {
        val clickEntertainmentSubFlag = FlagHelper.getClickFlag(FlagHelper.ParentFlag.ENTERTAINMENT)
        when (clickEntertainmentSubFlag) {
            FlagHelper.SubFlag.DATING_DISCOUNT -> {
                isClickDating = true
                datingName = "特惠"
                ShenCeTrackHelper.datingEnterTime = System.currentTimeMillis()
            }

            FlagHelper.SubFlag.DATING_BEAUTY -> {
                datingName = "高颜"
                isClickDating = true
                ShenCeTrackHelper.datingEnterTime = System.currentTimeMillis()
            }

            FlagHelper.SubFlag.DATING_ACTIVE -> {
                datingName = "活跃"
                isClickDating = true
                ShenCeTrackHelper.datingEnterTime = System.currentTimeMillis()
            }

            else -> {}
        }
        if (mFragments.size > 0) {
            for (fragment in mFragments) {
                if (fragment is BaseSimpleFragment) {
                    if (fragment.isResetTrackEnterTime) {
                        fragment.isMarkTrackEnterTime = true
                        fragment.isResetTrackEnterTime = false
                    }
                }
            }
        }
    }

    /**
     * isClickDating is cleared before track runs, so only the first pause after a marked resume
     * sends the event.
     */
    override fun onPause() {
        super.onPause()
        isOnPause = true
        if (isClickDating) {
            isClickDating = false
            track()
        }
    }

    /**
     * Sends the dating event with the current time. It then moves each marked page to the reset
     * state, which markDatingPageName reverses on the next marked resume. Finally it clears
     * datingName, so a second call sends nothing.
     */
    private fun track() {
        if (!TextUtils.isEmpty(datingName)) {
            ShenCeTrackHelper.dating("", 0, 0L, "点击跳转到其他页面1", datingName, System.currentTimeMillis(), false, "")
            if (mFragments.size > 0) {
                for (fragment in mFragments) {
                    if (fragment is BaseSimpleFragment) {
                        if (fragment.isMarkTrackEnterTime) {
                            fragment.isMarkTrackEnterTime = false
                            fragment.isResetTrackEnterTime = true
                        }
                    }
                }
            }
            datingName = ""
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
