/*
 * Shows the followed live rooms as a two-column grid fed by HomeLiveLikeViewModel, and opens a
 * room when its card is tapped. BaseListFragment drives paging through the view model, recycler
 * view and refresh layout returned here, and lazyLoad asks for the first page. The view model's
 * LiveData streams replace the list on refresh, append to it on load-more, and swap in an empty or
 * error view. The page-status stream shows a loading dialog only for the first LOADING status.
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
import com.daltavia.module_live.viewmodel.HomeLiveLikeViewModel
import com.daltavia.pins_common.base.BaseListFragment
import com.daltavia.pins_common.helper.CommonPageStatusViewHelper
import com.daltavia.pins_common.router.service.IAppService
import com.daltavia.pins_common.widget.loading.ShapeLoadingDialog
import com.daltavia.widget.statusview.PageStatusEnum

class HomeLiveLikeFragment : BaseListFragment() {

    private lateinit var binding: LiveFragmentHomeLiveTabBinding
    /**
     * Set to false at the first LOADING status, so later loads never show the dialog again.
     */
    private var isInit: Boolean = true
    private val viewModel: HomeLiveLikeViewModel by viewModels()

    /**
     * These three overrides give the base list fragment the objects it pages with.
     */
    override fun getListViewModel() = viewModel

    override fun getRecycleView(): RecyclerView = binding.recyclerView

    override fun getRefreshLayout(): SmartRefreshLayout = binding.refreshLayout

    private val adapter = HomeLiveAdapter()

    /**
     * Nullable lookup; when no IAppService is found, a tap opens nothing.
     */
    private val appModuleRouter: IAppService? by lazy {
        TheRouter.get(IAppService::class.java)
    }

    /**
     * Lazy so that requireContext runs on first use, after attach; calling it while the fragment
     * is being constructed would throw.
     */
    private val loadingDialog by lazy {
        ShapeLoadingDialog.Builder(requireContext())
            .create()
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
        // Span count 2, so each room takes one of two columns.
        val manager = GridLayoutManager(context, 2)
        binding.recyclerView.layoutManager = manager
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
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.clItemHomeLiveRecommend -> {
                    if (AppUtils.updateViewTime(1000)) {
                        // When the fragment is detached there is no activity, and the tap is
                        // ignored.
                        activity?.let {
                            // Opens the room of the tapped item, then records the jump for
                            // tracking.
                            appModuleRouter?.startLiveActivity(
                                it,
                                adapter.getItem(position).roomId,
                                2 // 来源：关注
                            )
                            ShenCeTrackHelper.jumpToLiveRoom("直播列表跳转：关注")
                        }
                    }
                }
            }
        }
    }

    private fun initPageState() {
        // Example: the statuses LOADING, then any other, then LOADING show the dialog, hide it,
        // then do nothing. Any status other than LOADING calls hideLoading, even when the dialog
        // was never shown.
        viewModel.mLiveData4PageStatus.observe(this) { pageStatus ->
            if (pageStatus == PageStatusEnum.LOADING) {
                if (isInit) {
                    loadingDialog.showLoading()
                    isInit = false
                }
            } else {
                loadingDialog.hideLoading()
            }
        }
    }

    private fun observeLiveDataChange() {
        viewModel.mLiveData4HttpResult.observe(this) {
        }
    }

    private fun observePageListChange() {
        viewModel.apply {
            mLiveData4Refresh.observe(this@HomeLiveLikeFragment) {
                // A refresh result replaces everything in the adapter.
                adapter.setNewInstance(it as MutableList<GetLiveRoomListBean.LiveRoom>?)
            }
            mLiveData4LoadMore.observe(this@HomeLiveLikeFragment) {
                // A load-more result is added after the rows already shown.
                adapter.addData(it as Collection<GetLiveRoomListBean.LiveRoom>)
            }
            mLiveData4DataErrorOrEmpty.observe(this@HomeLiveLikeFragment) {
                // first is the code and second is the message.
                handleErrorOrEmptyView(it.first, it.second)
            }
        }
    }

    /**
     *  在此处理错误或空视图
     */
    private fun handleErrorOrEmptyView(errorCode: Int, errorMsg: String?) {
        // 1001 表示数据为空
        val errorOrEmptyView = if (errorCode == 1001) {
            // The empty case uses a fixed icon and tip text, not the server message.
            getCommonEmptyView().apply {
                CommonPageStatusViewHelper.setCommonEmptyViewDetails(
                    this,
                    getEmptyViewIconResId(),
                    getEmptyViewTipsMsg()
                )
            }
        } else {
            // Any other code builds the error view from the code and the message, with null turned
            // into an empty string, and its retry button leads back to a first-page request.
            getCommonErrorView().apply {
                CommonPageStatusViewHelper.setCommonErrorViewDetails(
                    this, errorCode, errorMsg.orEmpty()
                ) {
                    onRetryButtonClick(it)
                }
            }
        }
        // The adapter shows this view in place of the grid when it holds no rooms.
        adapter.setEmptyView(errorOrEmptyView)
    }

    private fun getEmptyViewIconResId(): Int {
        return R.mipmap.common_empty_home_ic
    }

    private fun onRetryButtonClick(errorCode: Int) {
        // A retry always requests the first page again.
        loadPageData(true)
    }

    override fun executeAutoRefresh() {
        super.executeAutoRefresh()
        // Besides what the base class does, this starts the refresh layout's own refresh
        // animation.
        binding.refreshLayout.autoRefresh()
    }

    private fun getEmptyViewTipsMsg(): String {
        return "还没有人开播哦，去找人聊聊天吧"
    }

    companion object {
        fun newInstance() = HomeLiveLikeFragment()
    }
}
