/*
 * Shows live rooms in a two-column grid that is backed by a paged list view model. Loading starts
 * in lazyLoad, which asks the view model for the first page. Results come back through LiveData
 * that initData observes: refresh data replaces the adapter contents, load-more data is appended,
 * and an error or empty result is shown as the adapter's empty view. A separate page-status
 * observer shows the loading dialog once and hides it on any other status. Tapping an item opens
 * the live room through a router service.
 */
package com.daltavia.module_live.fragment

import com.therouter.TheRouter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.track.ShenCeTrackHelper
import com.callenia.baselibrary.utils.AppUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.daltavia.module_live.R
import com.daltavia.module_live.adapter.HomeLiveAdapter
import com.daltavia.module_live.bean.GetLiveRoomListBean
import com.daltavia.module_live.databinding.LiveFragmentHomeLiveTabBinding
import com.daltavia.module_live.viewmodel.HomeLiveRecommendViewModel
import com.daltavia.pins_common.base.BaseListFragment
import com.daltavia.pins_common.helper.CommonPageStatusViewHelper
import com.daltavia.pins_common.router.service.IAppService
import com.daltavia.pins_common.widget.loading.ShapeLoadingDialog
import com.daltavia.widget.statusview.PageStatusEnum

/**
 * home --> 直播tab --> 推荐
 */
class HomeLiveRecommendFragment : BaseListFragment() {
    /**
     * Scoped to this fragment through viewModels(), so it survives configuration changes and is
     * shared by getListViewModel and every observer here.
     */
    private val viewModel: HomeLiveRecommendViewModel by viewModels()
    private val adapter = HomeLiveAdapter()
    /**
     * Resolved lazily on the first tap; if no IAppService is registered this stays null and item
     * taps navigate nowhere.
     */
    private val appModuleRouter: IAppService? by lazy {
        findAppModuleRouter()
    }
    /**
     * Lets only the first LOADING status show the dialog: it flips to false then, so later LOADING
     * states show nothing, while every non-LOADING status still hides the dialog.
     */
    private var isInit = true

    private lateinit var binding: LiveFragmentHomeLiveTabBinding
    /**
     * Lazy because requireContext needs an attached fragment; the dialog is built on the first
     * LOADING or non-LOADING status, whichever arrives first.
     */
    private val loadingDialog by lazy {
        ShapeLoadingDialog.Builder(requireContext()).create()
    }


    companion object {
        fun newInstance(): HomeLiveRecommendFragment {
            return HomeLiveRecommendFragment()
        }
    }

    override fun getListViewModel(): HomeLiveRecommendViewModel {
        return viewModel
    }

    /**
     * Reads the lateinit binding, so it throws if called before onCreateContentView has inflated
     * the layout.
     */
    override fun getRecycleView(): RecyclerView {
        return binding.recyclerView
    }

    override fun getRefreshLayout(): com.scwang.smart.refresh.layout.SmartRefreshLayout {
        return binding.refreshLayout
    }

    override fun onCreateContentView(): Any {
        binding = LiveFragmentHomeLiveTabBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        initPageState()
        initRecycle()
        registerViewClick()
    }

    private fun initRecycle() {
        // item type 1 spans the full row, all others take one column
        adapter.setGridSpanSizeLookup { gridLayoutManager, viewType, position ->
            when (viewType) {
                1 -> {
                    2
                }
                else -> 1
            }
        }
        // The span count of 2 matches the 2 returned for view type 1, so a type-1 item fills a row
        // while other items sit two per row.
        val gridLayoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = adapter
    }

    override fun initData() {
        observePageListChange()
        observeLiveDataChange()
    }

    override fun lazyLoad() {
        loadPageData(true)
    }

    private fun loadPageData(isRefresh: Boolean) {
        viewModel.requestPageData(isRefresh)
    }

    private fun registerViewClick() {
        adapter.setOnItemChildClickListener { adapterView, view, position ->
            when (view.id) {
                R.id.clItemHomeLiveRecommend -> { // item点击
                    // Ignores the tap when updateViewTime(1000) returns false; activity is null
                    // after detach, which also skips navigation and tracking.
                    if (AppUtils.updateViewTime(1000)) {
                        activity?.let {
                            // Opens the room of the tapped position's item, passing 2 as the third
                            // argument.
                            appModuleRouter?.startLiveActivity(it, adapter.getItem(position).roomId, 2)
                            // 直播列表跳转：推荐
                            ShenCeTrackHelper.jumpToLiveRoom("直播列表跳转：推荐")
                        }
                    }
                }
            }
        }
    }

    private fun initPageState() {
        // Bound to the fragment's lifecycle, so updates stop once it is destroyed.
        viewModel.mLiveData4PageStatus.observe(this) {
            if (it == PageStatusEnum.LOADING) {
                if (isInit) {
                    loadingDialog.showLoading()
                    isInit = false
                }
            } else {
                loadingDialog.hideLoading()
            }
        }
    }

    /**
     * 观察HTTP返回数据的变化
     */
    private fun observeLiveDataChange() {
        viewModel.mLiveData4HttpResult.observe(this) {
        }
    }

    /**
     * 列表页面数据的变化
     */
    private fun observePageListChange() {
        // 下拉刷新
        viewModel.mLiveData4Refresh.observe(this) {
            // 下拉刷新，给 RecyclerView 设置新的数据
            adapter.setNewInstance(it as MutableList<GetLiveRoomListBean.LiveRoom>?)
        }

        // 加载更多
        viewModel.mLiveData4LoadMore.observe(this) {
            // 加载更多，RecyclerView 追加新的数据
            adapter.addData(it as Collection<GetLiveRoomListBean.LiveRoom>)
        }

        // 数据为空或者报错
        viewModel.mLiveData4DataErrorOrEmpty.observe(this) {
            // A null message becomes an empty string before the view is built.
            handleErrorOrEmptyView(it.first, it.second.orEmpty())
        }
    }

    /**
     * 处理数据加载失败或者数据为空的 View
     */
    private fun handleErrorOrEmptyView(errorCode: Int, errorMsg: String) {
        // Compares the constant against errorCode. For example, errorCode 1001 builds the empty
        // view with the icon and tip, and any other code such as 500 builds the error view with a
        // retry action.
        val emptyView = when (1001) {
            errorCode -> {
                // 数据为空
                getCommonEmptyView().also {
                    CommonPageStatusViewHelper.setCommonEmptyViewDetails(
                        it,
                        getEmptyViewIconResId(),
                        getEmptyViewTipsMsg(),
                    )
                }
            }
            else -> {
                // 数据加载失败
                getCommonErrorView().also {
                    // The retry action calls onRetryButtonClick, which reloads from the first
                    // page.
                    CommonPageStatusViewHelper.setCommonErrorViewDetails(
                        it,
                        errorCode,
                        errorMsg = errorMsg,
                        retryAction = {
                            onRetryButtonClick(it)
                        }
                    )
                }
            }
        }?.apply {
            // The apply block runs only when the chosen view is non-null, and the result replaces
            // any empty view set earlier.
            adapter.setEmptyView(this)
        }
    }

    /**
     * 获取空数据状态的 ICON 图标
     */
    private fun getEmptyViewIconResId(): Int {
        return R.mipmap.common_empty_home_ic
    }

    /**
     * 获取空数据状态的 Msg
     */
    private fun getEmptyViewTipsMsg(): String {
        return "还没有人开播哦，去找人聊聊天吧"
    }

    /**
     * The code argument is not used; every retry reloads the list from the first page.
     */
    private fun onRetryButtonClick(errorCode: Int) {
        loadPageData(true)
    }

    /**
     * Runs the base behaviour first, then starts the refresh layout's own refresh.
     */
    override fun executeAutoRefresh() {
        super.executeAutoRefresh()
        binding.refreshLayout.autoRefresh()
    }

    /**
     * Looks up the IAppService implementation by interface and returns null when none is found.
     */
    private fun findAppModuleRouter(): IAppService? = TheRouter.get(IAppService::class.java)
}
