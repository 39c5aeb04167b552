/*
 * Hosts a home-page section that pages between child screens (chat-room list, family plaza,
 * dating, live) in a ViewPager2 under a TabLayout, and shows only the floating buttons that belong
 * to the selected page. The pages are built once, on the first onResume: from the cached server
 * tab list when it has entries, otherwise from the AppInit switches. Every tab selection goes
 * through onTabStatusChange, which picks the matching show*Option method. For users with
 * CacheData.mSex == 0, DatingVideoPre fetches the discount video-pool status, and its callbacks
 * redraw the join/leave discount button. EventBus subscribers switch pages by FragTag and refresh
 * buttons or discount state.
 */
package zyxd.fish.live.ui.fragment.dating

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.callenia.baselibrary.base.BaseSimpleFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.callenia.baselibrary.bean.CheckDiscountsVideoPoolRes
import com.callenia.baselibrary.bean.GetDiscountsVideoPoolStatusRes
import com.callenia.baselibrary.bean.HomeTabObject
import com.callenia.baselibrary.bean.VideoPoolList
import com.callenia.baselibrary.em.AppUiType
import com.callenia.baselibrary.event.DatingClickEvent
import com.callenia.baselibrary.event.DatingDiscountEvent
import com.callenia.baselibrary.event.EventFraChange
import com.callenia.baselibrary.event.FamilyPlazaTabClickEvent
import com.callenia.baselibrary.event.FamilyUserFamilyEvent
import com.callenia.baselibrary.event.UpdateDiscountSuccess
import com.callenia.baselibrary.extras.gone
import com.callenia.baselibrary.extras.visible
import com.callenia.baselibrary.extras.getColor
import com.callenia.baselibrary.helper.SwitchHelper
import com.callenia.baselibrary.track.ShenCeTrackHelper
import com.callenia.baselibrary.trakerpoint.EventReportEm
import com.callenia.baselibrary.trakerpoint.ServerReportUtil
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.CacheDataManager
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.ToastUtil
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.therouter.TheRouter
import com.daltavia.frame.utils.ktx.click
import com.daltavia.module_chatroom.fragment.ChatRoomRoomListHomeFragment
import com.daltavia.module_live.fragment.HomeLiveFragment
import com.daltavia.pins_common.helper.CommonTabLayoutHelper
import com.daltavia.pins_common.router.service.IChatRoomService
import com.daltavia.pins_common.utils.FragTag
import com.zysj.tcyda.R

import kotlinx.android.synthetic.main.fragment_dating.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import zyxd.fish.live.data.CacheData
import zyxd.fish.live.dialog.DatingDialog
import zyxd.fish.live.manager.InitConfig
import zyxd.fish.live.mvp.contract.DatingVideoView
import zyxd.fish.live.mvp.presenter.DatingVideoPre
import zyxd.fish.live.ui.family.FamilyHomePresenter
import zyxd.fish.live.ui.family.FamilyPlazaFragment
import zyxd.fish.live.utils.AppInit
import zyxd.fish.live.utils.DialogHelper
import zyxd.fish.live.utils.HomeInit
import zyxd.fish.live.utils.LiveRoomListener
import zyxd.fish.live.utils.MFGT


/**
 * 首页-约会
 */
class HomeDatingFra : BaseSimpleFragment(), DatingVideoView {

    private val TAG = "HomeDatingFra"

    /**
     * Parallel to titleArray: index i in both lists is the same page and the same tab position.
     * Only initTabView fills them.
     */
    private val mFragments = mutableListOf<Fragment>()
    private val titleArray = mutableListOf<String>()
    /**
     * Makes the tabs get built on the first onResume instead of in initViews. Later resumes keep
     * the existing adapter.
     */
    private var isFirstLoad = true
    override fun attachLayoutRes()  = R.layout.fragment_dating

    override fun getRefreshLayout(): SmartRefreshLayout? = null

    override fun showNetError() {}

    companion object {
        /**
         * Puts cid into the arguments under the key "cid". Nothing shown in this class reads it
         * back.
         */
        fun getInstance(cid: Int): HomeDatingFra {
            val fra = HomeDatingFra()
            val bundle = Bundle()
            bundle.putInt("cid", cid)
            fra.arguments = bundle
            return fra
        }
    }

    /**
     * Click listeners are registered first, then the discount status request (sent only when mSex
     * is 0), then the UI-variant styling. The tabs are built later, in onResume.
     */
    override fun initViews(view: View) {
        registerViewClick()
        datingDiscount()
        initUiView()
    }

    override fun onResume() {
        super.onResume()
        if (isFirstLoad) {
            initTabView()
            isFirstLoad = false
        }
    }

    private fun initTabView() {
        // Clears both lists so that a rebuild replaces the pages instead of adding them a second
        // time.
        if (mFragments.size != 0) {
            mFragments.clear()
            titleArray.clear()
        }
        // Each server tab's a chooses the page type and its b supplies the title. Unknown types
        // are only logged and get no page. Example: types [3, 7, 4] give two pages, DatingFra then
        // HomeLiveFragment.
        if (tabList.isNotEmpty()) {
            tabList.forEach { tab ->
                val type = tab.a
                when (type) {
                    5 -> {
                        val tagFragment = ChatRoomRoomListHomeFragment.newInstance("首页")
                        titleArray.add(tab.b)
                        tagFragment.farTag = FragTag.CHAT_ROOM
                        mFragments.add(tagFragment)
                    }//05 房间

                    2 -> {
                        titleArray.add(tab.b)
                        val familyPlazaFragment =
                            FamilyPlazaFragment.newInstance(null, false, "娱乐首页")
                        mFragments.add(familyPlazaFragment)
                        familyPlazaFragment.farTag = FragTag.FAMILY_PLAZA
                    }//02 家族广场
                    3 -> {
                        titleArray.add(tab.b)
                        val rankFra = DatingFra()
                        rankFra.farTag = FragTag.DATING
                        mFragments.add(rankFra)
                    }//03约会
                    4 -> {
                        titleArray.add(tab.b)
                        val liveFra = HomeLiveFragment.newInstance()
                        liveFra.farTag = FragTag.HOME_LIVE
                        mFragments.add(liveFra)
                    }//04直播

                    else -> LogUtil.d(TAG, "未知Tab类型 type = " + tab.a)
                }
            }
        } else {
            //打开广场
            if (AppInit.isOpenFamilyPlaza()) {
                // The fallback order is plaza, dating, live, and each page is added only if its
                // switch is on. If all three switches are off, the pager has no pages and no tabs.
                // These titles are matched as text in onTabStatusChange.
                titleArray.add("家族广场")
                val familyPlazaFragment =
                    FamilyPlazaFragment.newInstance(null, false, "娱乐首页")
                mFragments.add(familyPlazaFragment)
                familyPlazaFragment.farTag = FragTag.FAMILY_PLAZA
            }
            //打开约会
            if (AppInit.isOpenDating()) {
                titleArray.add("约会")
                val rankFra = DatingFra()
                rankFra.farTag = FragTag.DATING
                mFragments.add(rankFra)
            }
            //打开直播
            if (AppInit.isOpenLive()) {
                titleArray.add("直播")
                val liveFra = HomeLiveFragment.newInstance()
                mFragments.add(liveFra)
                liveFra.farTag = FragTag.HOME_LIVE
            }
        }

        // createFragment returns the instance already held in mFragments, not a new fragment, so
        // the farTag values set above stay with the pages.
        datingVp2.adapter = object : FragmentStateAdapter(this@HomeDatingFra) {
            override fun getItemCount(): Int {
                return mFragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return mFragments[position]
            }
        }

        // Position 0 is drawn as selected. For that position only, onTabStatusChange also runs, so
        // the floating buttons match the first page before any selection event fires.
        TabLayoutMediator(datingTab, datingVp2) { tab: TabLayout.Tab, position: Int ->
            val select = position == 0
            tab.customView = CommonTabLayoutHelper.getTabCustomView(titleArray[position], select)
            CommonTabLayoutHelper.onTabStatusChange(tab.customView, select)
            if (select) onTabStatusChange(position, select)
        }.attach()

        // A selection updates the floating buttons and the tab's custom view, then reports the tab
        // to Sensors tracking. An unselection only restyles the tab.
        datingTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                onTabStatusChange(tab.position, true)
                CommonTabLayoutHelper.onTabStatusChange(tab.customView, true)
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                CommonTabLayoutHelper.onTabStatusChange(tab.customView, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                //nothing
            }
        })
    }

    /**
     * Created on first use. Only the create-family click uses it.
     */
    private val homePresenter by lazy { FamilyHomePresenter() }

    /**
     * With server tabs, tabPos indexes tabList with the unknown tab types left out, the same ones
     * initTabView skips, so it lines up with the pages. The fallback path matches on the title text instead, so the
     * titles here must stay equal to the ones added in initTabView.
     */
    private fun onTabStatusChange(tabPos: Int, isSelected: Boolean) {
        if (tabList.isNotEmpty()) {
            // Example: tabList types [3, 7, 4] filter to [3, 4], so tabPos 1 resolves to type 4
            // and calls showLiveOption. The else branch below cannot be reached after this filter.
            val objBean = tabList.filter { it.a in 2..5 }[tabPos]
            when (objBean.a) {
                5 -> showRoomOption()
                2 -> showFamilyOption()
                3 -> showDatingOption()
                4 -> showLiveOption()
                else -> LogUtil.d(TAG, "onTabStatusChange type = " + objBean.a)
            }
        } else {
            // Any title other than the live and dating titles falls through to showFamilyOption.
            // This covers the plaza title.
            val title = titleArray[tabPos]
            if (isSelected) {
                when {
                    "直播" == title -> showLiveOption()
                    "约会" == title -> showDatingOption()
                    else -> {
                        showFamilyOption()
                    }
                }
            }
        }
    }

    //显示直播入口
    private fun showLiveOption() {
        // Like the other show*Option methods, it hides every floating control first and then shows
        // only its own. Here the live button also depends on CacheData.isLiveSwitch.
        dating_discount.gone()
        home_start_live.gone()
        home_start_room.gone()
        llFamilyMenu.gone()
        if (CacheData.isLiveSwitch) {
            home_start_live.visible()
        } else {
            home_start_live.gone()
        }
    }

    //显示约会入口
    private fun showDatingOption() {
        //隐藏直播按钮
        home_start_live.gone()
        //隐藏开房按钮
        home_start_room.gone()
        // The discount button is shown only when mSex is 0 and DatingFra.pos equals
        // DatingFra.tehui. Every other case hides it.
        llFamilyMenu.gone()
        //女性用户在特惠页时显示特惠按钮
        if (CacheData.mSex == 0) {
            if (DatingFra.pos == DatingFra.tehui) {
                dating_discount.visible()
            } else {
                dating_discount.gone()
            }
        } else {
            //其他的隐藏特惠按钮
            dating_discount.gone()
        }
    }

    //显示家族入口
    private fun showFamilyOption() {
        dating_discount.gone()
        home_start_live.gone()
        home_start_room.gone()
        llFamilyMenu.visible()
        // Posted every time the family page's options are shown, including the initial call from
        // the tab mediator.
        EventBus.getDefault().post(FamilyPlazaTabClickEvent(1))
    }

    //显示房间入口
    private fun showRoomOption() {
        // Leaves the family menu, live button and discount button hidden. The room-create button
        // follows SwitchHelper.showRoomCreateBtn.
        dating_discount.gone()
        llFamilyMenu.gone()
        home_start_live.gone()
        if (SwitchHelper.showRoomCreateBtn()) {
            home_start_room.visible()
        } else {
            home_start_room.gone()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserFamilyEvent(event: FamilyUserFamilyEvent) {
        // The create-family button shows only while the user has not joined a family. The ?. skips
        // the update when the view lookup returns null.
        tvFamilyMenuCreate?.visibility = if (!event.isJoined) View.VISIBLE else View.GONE
    }

    // 为xml布局文件中的View设置监听事件
    private fun registerViewClick() {
        //直播
        home_start_live?.click {
            // The action runs inside the HomeInit.init callback. Status 1 opens the user's own
            // live room with CacheData.mUserId and tracks it. Status 2 or 3 shows a tips dialog
            // whose listener does nothing. Status 4 or 5 opens VerifyCentrePage unless the
            // activity is finishing. Any other status toasts liveTips when it is non-empty.
            HomeInit.init("直播Live") {
                when (HomeInit.liveStatus()) {
                    1 -> {
                        MFGT.gotoLiveActivity(activity, CacheData.mUserId, 1)
                        ShenCeTrackHelper.jumpToLiveRoom("房主开播")
                    }
                    2, 3 -> {
                        activity?.let {
                            val dialogHelper = DialogHelper()
                            dialogHelper.showTipsDialog(
                                it,
                                HomeInit.liveTips(),
                                object : LiveRoomListener {
                                    override fun exitLiveRoom() {
                                    }

                                    override fun openLiveRed() {

                                    }
                                })
                        }
                    }
                    4, 5 -> {
                        activity?.run {
                            if (!AppUtils.isPageFinish(this)) {
                                AppUtils.startActivity(this, null, "VerifyCentrePage")
                            }
                        }
                    }
                    else -> {
                        val liveMsg = HomeInit.liveTips()
                        if (!TextUtils.isEmpty(liveMsg))
                            ToastUtil.showToast(liveMsg)
                    }
                }
            }
        }

        //开房
        home_start_room?.click {
            // Room creation is checked only when showVideoCallingToast returns false. The service
            // comes from TheRouter, and the ?. skips the call when none is returned.
            if (!AppUtils.showVideoCallingToast()) {
                TheRouter.get(IChatRoomService::class.java)?.checkRoomCreate(requireActivity())
            }
        }

        //搜索家族
        ivFamilyMenuSearch.click {
            MFGT.gotoFamilyPlazaSearchActivity(requireActivity())
        }

        tvFamilyMenuCreate.click {
            // Runs the presenter's create check, then reports both a pv and a uv event. mSex 0
            // uses the female event IDs and any other value uses the male ones.
            homePresenter.checkCreateFamily()
            if (CacheData.mSex == 0) {
                ServerReportUtil.instance
                    .setReportEvent(EventReportEm.click_jzgcPage_createBT_female_pv.eventID)
                ServerReportUtil.instance
                    .setReportEvent(EventReportEm.click_jzgcPage_createBT_female_uv.eventID)
            } else {
                ServerReportUtil.instance
                    .setReportEvent(EventReportEm.click_jzgcPage_createBT_male_pv.eventID)
                ServerReportUtil.instance
                    .setReportEvent(EventReportEm.click_jzgcPage_createBT_male_uv.eventID)
            }
        }
    }

    /**
     * Created lazily with this fragment as its view. Results come back through
     * updateDiscountsVideoPool, getVideoPoolPrice and getDiscountsVideoPoolStatus. onDestroyView
     * calls its onDestroy.
     */
    private val datingVideoPre: DatingVideoPre by lazy {
        DatingVideoPre(this)
    }


    fun datingDiscount() {
        // Returns early unless mSex is 0, so for other users neither the status request nor the
        // click listener is set up.
        if (CacheData.mSex != 0) return
        datingVideoPre.getDiscountsVideoPoolStatus(activity)
        dating_discount?.click {
            // updateViewTime3(1000) gates the action against repeated taps. The button's current
            // label decides the action, and updateDiscount sets that label, so the two strings
            // must stay identical. The join label leads to the price check; any other label opens
            // the leave dialog.
            if (AppUtils.updateViewTime3(1000)) {
                if (joinDiscountTv.text == "加入特惠") {
                    datingVideoPre.checkDiscountsVideoPoolResult(activity)

                } else {
                    activity?.let { it ->
                        val dialog = DatingDialog()
                        dialog.outDiscountDialog(it, datingVideoPre)
                    }
                }
            }
        }
    }

    /**
     * true means the user is in the pool: the button offers leaving and uses grey colours. false
     * offers joining and uses the main colours. The value comes from
     * GetDiscountsVideoPoolStatusRes.a.
     */
    private fun updateDiscount(isOut: Boolean) {
        if (isOut) {
            joinDiscountTv?.text = "退出特惠"
            joinDiscountTv?.let {
                it.delegate?.setBackgroundColors(
                    intArrayOf(
                        getColor(R.color.color_AEAEB2),
                        getColor(R.color.color_AEAEB2)
                    )
                )
            }

            joinDiscountTv2?.text = "已加入"

            joinDiscountTv2?.let {
                it.setTextColor(getColor(R.color.color_AEAEB2))
            }

            joinDiscountTv2?.let {
                it.delegate?.setStrokeColor(getColor(R.color.color_AEAEB2))
            }

        } else {
            joinDiscountTv?.text = "加入特惠"
            joinDiscountTv?.let {
                it.delegate?.setBackgroundColors(
                    intArrayOf(
                        getColor(R.color.main_color_btn),
                        getColor(R.color.main_color_btn2)
                    )
                )
            }

            joinDiscountTv2?.text = "未加入"
            joinDiscountTv2?.let {
                it.setTextColor(getColor(R.color.main_color))
            }

            joinDiscountTv2?.let {
                it.delegate?.setStrokeColor(getColor(R.color.main_color_btn))
            }
        }
    }

    /**
     * Read from the cache once, on first use, and empty when the cache returns null. initTabView
     * and onTabStatusChange both read this same list, so their type filtering stays consistent.
     */
    private val tabList: List<HomeTabObject> by lazy { CacheDataManager.getHomeTopIndex()?.g ?: emptyList() }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDatingDiscountEvent(event: DatingDiscountEvent?) {
        // Re-applies the button visibility for whichever tab is currently selected. The event's
        // contents are not used.
        onTabStatusChange(datingTab.selectedTabPosition, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the presenter release its work when the fragment's view is destroyed.
        datingVideoPre.onDestroy()
    }

    /**
     * After a join or leave, re-queries the status so that the button redraws, then posts
     * UpdateDiscountSuccess with the same type.
     */
    override fun updateDiscountsVideoPool(type: Int) {
        datingVideoPre.getDiscountsVideoPoolStatus(activity)
        EventBus.getDefault().post(UpdateDiscountSuccess(type))
    }

    override fun getVideoPoolPrice(checkDiscountsVideoPoolRes: CheckDiscountsVideoPoolRes) {
        // A price dialog appears only when a > 0 and b has entries. Otherwise the user joins
        // directly with type 1. Example: a = 0 goes straight to updateDiscountsVideoPool(activity,
        // 1).
        if (checkDiscountsVideoPoolRes.a > 0 && (checkDiscountsVideoPoolRes.b?.size ?: 0) > 0) {
            val dialog = DatingDialog()
            dialog.joinDiscountDialog(
                activity, checkDiscountsVideoPoolRes, datingVideoPre,
                null
            )
        } else {
            datingVideoPre.updateDiscountsVideoPool(activity, 1)
        }
    }

    override fun getDiscountsVideoPoolStatus(data: GetDiscountsVideoPoolStatusRes) {
        updateDiscount(data.a)
    }

    /**
     * 消息通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverFragmentChangEvent(event: EventFraChange) {
        // The event's list is a path of tags. This fragment consumes the head: on a match it
        // selects that page without animation, removes the head in place and reposts the remainder
        // for the next handler. Example: [FAMILY_PLAZA, X] selects the plaza page and reposts [X].
        // With no match, the list is left unchanged and nothing is reposted.
        val fraTagList = event.fraTagList
        if (fraTagList.size > 0) {
            val fraTag = fraTagList[0]
            if (mFragments.size > 0) {
                LogUtil.d(TAG, "当前的语娱乐页面信息：" + "fraTag：" + fraTag)
                var pageTag: FragTag? = null
                for (i in mFragments.indices) {
                    val fragment = mFragments[i]
                    if (fragment is FamilyPlazaFragment) {
                        LogUtil.d(TAG, "当前的语娱乐页面信息：" + 1)
                        pageTag = fragment.farTag
                    } else if (fragment is DatingFra) {
                        LogUtil.d(TAG, "当前的语娱乐页面信息：" + 2)
                        pageTag = fragment.farTag
                    } else if (fragment is HomeLiveFragment) {
                        LogUtil.d(TAG,"当前的语娱乐页面信息：" + 3)
                        pageTag = fragment.farTag
                    } else if (fragment is ChatRoomRoomListHomeFragment) {
                        LogUtil.d(TAG,"当前的语娱乐页面信息：" + 4)
                        pageTag = fragment.farTag
                    }

                    // Identity comparison works because FragTag values are shared constants.
                    // pageTag keeps its last value when a page is none of the four known types, so
                    // such a page can match using the previous page's tag.
                    if (fraTag === pageTag) {
                        datingVp2.setCurrentItem(i, false)
                        fraTagList.removeAt(0)
                        if (fraTagList.size > 0) {
                            EventBus.getDefault().post(EventFraChange(fraTagList))
                        }
                        break
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDatingClickEvent(event: DatingClickEvent) {
        // A dating click re-queries the discount status only when mSex is 0, which keeps the
        // button label current.
        if (CacheData.mSex == 0) {
            datingVideoPre.getDiscountsVideoPoolStatus(activity)
        }
    }

    /**
     * 初始化不同版本UI界面差异
     */
    private fun initUiView() {
        // UI5 gets a filled background with a transparent stroke. Every other UI type gets a
        // transparent background with a main_color_btn stroke.
        if (InitConfig.UI_TYPE == AppUiType.UI5) {
            tvFamilyMenuCreate?.delegate?.setBackgroundColor(
                Color.parseColor("#FFE9E9"))
            tvFamilyMenuCreate?.delegate?.setStrokeColor(
                getColor(R.color.transparent))
        } else {
            tvFamilyMenuCreate?.delegate?.setBackgroundColor(
                getColor(R.color.transparent))
            tvFamilyMenuCreate?.delegate?.setStrokeColor(
                getColor(R.color.main_color_btn))
        }
    }

    override fun onSuccess(result: VideoPoolList) {

    }

    override fun onFail(code: Int, msg: String?) {

    }


}
