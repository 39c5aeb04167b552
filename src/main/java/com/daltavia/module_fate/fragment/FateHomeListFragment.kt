/*
 * Builds a home screen with a top banner, a paged shortcut menu and a tab strip over a ViewPager2
 * of FateHomeUserListFragment pages, all fed by FateHomeViewModel. initView wires observers,
 * clicks and the app bar, while initData asks the view model for the top menu and the tab table.
 * Each tab-table emission rebuilds tabs and pages in initTabView, and the nearby-tab flow renames
 * one tab in place. The selected tab index lives in the view model as currTabIndex. That index is
 * shared by currentFragment, the sift button, the tab mediator and the selection listener, so pull
 * refresh, reselect refresh and the age filter all act on the visible page.
 */
package com.daltavia.module_fate.fragment

import com.therouter.TheRouter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.callenia.baselibrary.bean.HomeTabObject
import com.callenia.baselibrary.bean.HomeTopInfo
import com.callenia.baselibrary.bean.HomeTopInfoRes
import com.callenia.baselibrary.bean.banner
import com.callenia.baselibrary.utils.AppUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.frame.utils.ktx.click
import com.daltavia.module_fate.R
import com.daltavia.module_fate.databinding.FateFragmentFateHomeBinding
import com.daltavia.module_fate.dialog.FateSiftDialogFragment
import com.daltavia.module_fate.helper.HomeTopMenuUiHelper
import com.daltavia.module_fate.helper.TvNotifyHelper
import com.daltavia.module_fate.viewmodel.FateHomeViewModel
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_common.base.BaseFragment
import com.daltavia.pins_common.helper.CommonPageStatusViewHelper
import com.daltavia.pins_common.helper.CommonTabLayoutHelper
import com.daltavia.pins_common.router.service.IAppService
import com.daltavia.pins_common.utils.ImageLoaderUtils
import kotlinx.coroutines.launch
import kotlin.math.abs

class FateHomeListFragment : BaseFragment() {

    /**
     * Filled in initArgs from the "intent_open_source" argument; keeps "" when the argument is
     * absent.
     */
    private var mSource: String = ""
    /**
     * Assigned in onCreateContentView; homeTabClickRefresh checks isInitialized because it can be
     * called before the view exists.
     */
    internal lateinit var mBinding: FateFragmentFateHomeBinding
    internal val mViewModel: FateHomeViewModel by viewModels()
    /**
     * Cleared and refilled by initTabView, so its indexes match fragmentList and the pager
     * positions.
     */
    internal val tabList = mutableListOf<HomeTabObject>() // tab table
    private val fragmentList = arrayListOf<FateHomeUserListFragment>()
    /**
     * FragmentStateAdapter tags each attached page "f" plus its item id, which defaults to the
     * position. The lookup therefore prefers the instance the fragment manager actually holds,
     * which can differ from the fragmentList entry after state restore. It falls back to the list,
     * and yields null when the index is out of range.
     */
    internal val currentFragment: FateHomeUserListFragment?
        get() {
            val index = mViewModel.currTabIndex
            val attached = childFragmentManager.findFragmentByTag("f$index") as? FateHomeUserListFragment
            return attached ?: fragmentList.getOrNull(index)
        }
    /**
     * Looked up lazily; every call uses ?. so jumps are skipped when no IAppService is found.
     */
    private val appModuleRouter: IAppService? by lazy { TheRouter.get(IAppService::class.java) }
    private val menuStyleHelper: HomeTopMenuUiHelper by lazy { HomeTopMenuUiHelper() }

                                  
    override fun onCreateContentView(): Any {
        mBinding = FateFragmentFateHomeBinding.inflate(layoutInflater)
        return mBinding.root
    }

    private fun registerViewClick() {
        // Menu clicks forward the item's c and d fields to the router, with null turned into "".
        menuStyleHelper.onItemMenuClickLister = { menuInfo ->
            appModuleRouter?.handleHomeTopMenuJump(requireActivity(), menuInfo.c.orEmpty(), menuInfo.d.orEmpty())
        }

        // Hidden when the user's sex is 0, and updateSiftTextView returns early in that case, so
        // it stays hidden.
        mBinding.tvSift.visibility = if (AppAccountHelper.getUserSex() == 0) View.GONE else View.VISIBLE
        mBinding.tvSift.click {
            FateSiftDialogFragment
                .newInstance()
                .setFilterIdList(mViewModel.ageFilterList)
                .setOnConfirmClickListener { ageList ->
                    currentFragment?.apply {
                        val ageIdList = ageList.map { it.a }
                        filterOnlineUserList(ageIdList)
                        this@FateHomeListFragment.mViewModel.ageFilterList = ageIdList
                        this@FateHomeListFragment.updateSiftTextView()
                    }
                }
                .show(childFragmentManager, "FateFilterDialogFragment")
        }
    }

    /**
     * With no filter the label shows gray unfiltered text, otherwise the main color and filtered
     * text. Styling is skipped on the nearby tab, where the button is hidden instead.
     */
    internal fun updateSiftTextView() {
        if (AppAccountHelper.getUserSex() == 0) return
        if (!mViewModel.isNearbyTab) {
            val noLimit = mViewModel.ageFilterList.isNullOrEmpty()
            val color = if (noLimit) Color.parseColor("#8E8E93") else ArmsUtils.getColor(R.color.main_color)
            mBinding.tvSift.text = if (noLimit) "缘分筛选" else "已筛选"
            mBinding.tvSift.setTextColor(color)
            mBinding.tvSift.updateDrawableTint(color)
        }
        mBinding.tvSift.visibility = if (mViewModel.isNearbyTab) View.GONE else View.VISIBLE
    }

    /**
     * Arguments are read first, and page-state observers are attached before the data observers,
     * so status changes from the first requests are shown.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        initArgs()
        initPageState()
        initRefreshView()
        observeLiveDataChange()
        registerViewClick()
        initAppBar()
        TvNotifyHelper(this, mBinding.flTopTvWall, mBinding.flTvWall).startTraining()
    }

    private fun initArgs() {
        arguments?.apply {
            mSource = getString("intent_open_source", mSource)
        }
    }

    private fun initRefreshView() {
        mBinding.refreshLayout.setOnRefreshListener {
            doRefreshAction()
            // Closes the refresh header after 1200 ms whether or not the requests have finished.
            mBinding.refreshLayout.finishRefresh(1200)
        }
    }

    /**
     * Reloads the top menu and the current page only; the tab table is not re-requested.
     */
    private fun doRefreshAction() {
        mViewModel.requestHomeTopMenuList()
        currentFragment?.loadPageData(true)
    }

    /**
     * Called from outside this fragment; it does nothing unless resumed and bound. It snaps the
     * app bar open without animation, starts the refresh layout's auto refresh, and scrolls the
     * current page to its top.
     */
    fun homeTabClickRefresh() {
        if (!isResumed) return
        if (!this::mBinding.isInitialized) return
        currentFragment?.apply {
            this@FateHomeListFragment.mBinding.appbar.setExpanded(true, false)
            this@FateHomeListFragment.mBinding.refreshLayout.autoRefresh()
            scrollToTop()
            refreshViewVisible(false)
        }

    }

    override fun initData() {
        mViewModel.requestHomeTopMenuList()
        mViewModel.requestHomeTableList()
    }

    private fun initPageState() {
        // Page status drives the status view; error events carry a code and an optional message,
        // with null shown as "".
        mViewModel.mLiveData4PageStatus.observe(this) { pageState ->
            mBinding.pageStatusView.showViewByStatus(pageState)
        }
        mViewModel.mLiveData4DataErrorOrEmpty.observe(this) {
            handleErrorView(it.first, it.second.orEmpty())
        }
    }

    private fun observeLiveDataChange() {
        mViewModel.mLiveData4HomeMenu.observe(this) { homeTopMenus: HomeTopInfoRes? ->
            val menuList = homeTopMenus?.a ?: arrayListOf()
            initTopBannerImage(homeTopMenus?.b, menuList.isNotEmpty())
            initTopMenu(menuList)
        }

        lifecycleScope.launch {
            mViewModel.homeTableFlow.collect { tabs ->
                initTabView(tabs)
            }
        }

        lifecycleScope.launch {
            mViewModel.updateNearbyTabFlow.collect { updateTabInfo ->
                if (updateTabInfo == null) return@collect
                val nearbyTabType = updateTabInfo.a
                val nearbyTabTitle = updateTabInfo.b
                val nearbyTabIndex = tabList.indexOfFirst { it.a == nearbyTabType }
                val nearbyTab = mBinding.tabLayout.getTabAt(nearbyTabIndex)
                nearbyTab?.apply {
                    tabList[nearbyTabIndex].b= nearbyTabTitle
                    customView?.apply {
                        findViewById<TextView>(R.id.tvTabTitle)?.text = nearbyTabTitle
                    }
                }
            }
        }

    }


    private fun initTopBannerImage(banner: banner?, hasMenu: Boolean) {
        if (banner != null) {
            val url = banner.img.orEmpty()
            // Any URL containing "svga" is played as an SVGA animation; other URLs load as a
            // static image, and each branch hides the other view.
            if (url.contains("svga")) {
                AppUtils.playGiftAnimation(context, mBinding.svgaTopBanner, url)
                mBinding.svgaTopBanner.visibility = View.VISIBLE
                mBinding.ivTopBanner.visibility = View.GONE
            } else {
                ImageLoaderUtils.loadIcon(mBinding.ivTopBanner, url)
                mBinding.svgaTopBanner.visibility = View.GONE
                mBinding.ivTopBanner.visibility = View.VISIBLE
            }
            // The listener captures this banner and is replaced each time a new banner arrives.
            mBinding.flTopBanner.setOnClickListener {
                appModuleRouter?.handleBannerJumpPage(
                    banner.page, banner.url.orEmpty(), banner.jumpType
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            mBinding.viewSafeBarSpace.visibility = View.VISIBLE
            mBinding.flTopBanner.visibility = View.VISIBLE
        } else {
            mBinding.flTopBanner.visibility = View.GONE
        }

    }

    private fun initTopMenu(homeTopMenus: List<HomeTopInfo>) {
        if (homeTopMenus.isNotEmpty()) {
            menuStyleHelper.handleMenuStyle(mBinding.rvMenu, mBinding.indicatorsContainer, homeTopMenus)
            mBinding.llMenuContainer.visibility = View.VISIBLE
        } else {
            // The menu container is hidden only when the list is empty, and shown again when a
            // later list has menus.
            mBinding.llMenuContainer.visibility = View.GONE
        }
    }

    /**
     * Rebuilds both lists from scratch. A tab of type 2 registers the nearby index, and a tab with
     * c == 1 becomes current; if several match, the last wins, and if none match, currTabIndex
     * keeps its old value. Example: [type 1, type 2 with c = 1] sets both the nearby index and the
     * current index to 1.
     */
    internal fun initTabView(list: List<HomeTabObject>) {
        tabList.clear()
        fragmentList.clear()
        list.forEachIndexed { index, homeTabObject ->
            tabList.add(homeTabObject)
            val type = homeTabObject.a
            fragmentList.add(FateHomeUserListFragment.newInstance(type, homeTabObject.d))
            if (type == 2) mViewModel.setNearbyTabIndex(index)
            if (homeTabObject.c == 1) mViewModel.currTabIndex = index
        }

        // Returns the prebuilt instances, so pager position n shows fragmentList[n].
        mBinding.viewPager2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return tabList.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragmentList[position]
            }
        }
        mBinding.viewPager2.isUserInputEnabled = true
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager2) { tab, position ->
            val tabSelected = position == mViewModel.currTabIndex
            tab.customView = CommonTabLayoutHelper.getTabCustomView(tabList[position].b, tabSelected)
            CommonTabLayoutHelper.onTabStatusChange(tab.customView, tabSelected)
        }.attach()
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Keeps the shared index in step with the tab strip before the sift label is
                // refreshed.
                mViewModel.currTabIndex = tab.position
                CommonTabLayoutHelper.onTabStatusChange(tab.customView, true)
                updateSiftTextView()
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                CommonTabLayoutHelper.onTabStatusChange(tab.customView, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // Selection waits 50 ms so the mediator has created the tabs; an out-of-range index yields
        // null and selects nothing.
        mBinding.tabLayout.postDelayed({
            val index = mViewModel.currTabIndex
            val currTab = mBinding.tabLayout.getTabAt(index)
            currTab?.select()
        }, 50)
    }

    private fun initAppBar() {
        // margin is 4 dp in pixels, and progress is 0.5 plus the scrolled fraction of the range,
        // or 0.5 when the range is 0. The spacer stays 0 until more than 30% of the range is
        // scrolled (progress > 0.8), then grows to margin × (3 + progress). Example: range 300 and
        // offset −150 give progress 1.0 and height 4 × margin; a full scroll gives 4.5 × margin.
        val margin = AppUtils.dip2px(4f)
        val layoutParams = mBinding.viewSafeBarSpace.layoutParams
        mBinding.appbar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            val scrollRange = appBarLayout.totalScrollRange
            val progress = if (scrollRange == 0) 0.5f else 0.5f + abs(verticalOffset).toFloat() / scrollRange
            val targetHeight = if (progress <= 0.8f) 0f else margin * (3 + progress)
            layoutParams.height = targetHeight.toInt()
            // Reassigning the same params object makes the view lay out again with the new height.
            mBinding.viewSafeBarSpace.layoutParams = layoutParams
        }
    }

    private fun handleErrorView(errorCode: Int, errorMsg: String) {
        // Skipped when the status view has no error view.
        mBinding.pageStatusView.errorView?.apply {
            CommonPageStatusViewHelper.setCommonErrorViewDetails(this, errorCode, errorMsg) { code ->
                onRetryButtonClick(code)
            }
        }
    }

    /**
     * Every retry re-requests the tab table, whatever the code.
     */
    private fun onRetryButtonClick(errorCode: Int) {
        mViewModel.requestHomeTableList()
    }

    override fun lazyLoad() {
    }

    companion object {
        /**
         * Stores the source under the key that initArgs reads.
         */
        fun newInstance(source: String): FateHomeListFragment {
            val fragment = FateHomeListFragment()
            val args = Bundle().apply {
                putString("intent_open_source", source)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
