/*
 * Shows one tab of a paged user list and adds a few extras on top of it: a banner row, a video
 * preview that plays automatically, a highlight on one greet button, and the steps to turn on
 * location when data can't load without it. initView sets things up in a fixed order, and initArgs
 * must run before initRecycle because the adapter and layout manager are built lazily from the
 * view model's tabId. After that, LiveData from FateUserListViewModel fills the adapter, and the
 * scroll listener loads more pages, toggles the refresh button and picks which video to play when
 * scrolling stops. Error and empty codes become status views, and their retry buttons, along with
 * lazyLoad and onResume, all go through uploadLocationLoadData. The video lists, the measured
 * video size and the one-shot flags are shared by these paths.
 */
package com.daltavia.module_fate.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.callenia.baselibrary.manager.VideoPlayManager
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.SystemUtil
import com.callenia.baselibrary.view.FixedTextureVideoView2
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.hjq.permissions.permission.base.IPermission
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.therouter.TheRouter
import com.daltavia.frame.utils.PermissionsUtils
import com.daltavia.frame.utils.SystemServiceUtils
import com.daltavia.frame.utils.ktx.click
import com.daltavia.module_fate.R
import com.daltavia.module_fate.adapter.FateUserAdapter
import com.daltavia.module_fate.databinding.FateFragmentFateUserListBinding
import com.daltavia.module_fate.dialog.FatePositionPermissionsDialogFragment
import com.daltavia.module_fate.manager.FateHomeLayoutManager
import com.daltavia.module_fate.pins.bean.FateUserBean
import com.daltavia.module_fate.viewmodel.AMapLocationViewModel
import com.daltavia.module_fate.viewmodel.FateHomeViewModel
import com.daltavia.module_fate.viewmodel.FateUserListViewModel
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_appconfig.helper.GlobalBannerHelper
import com.daltavia.pins_common.base.BaseListFragment
import com.daltavia.pins_common.helper.CommonPageStatusViewHelper
import com.daltavia.pins_common.router.service.IAppInitService
import com.daltavia.pins_common.router.service.IAppService
import com.daltavia.pins_common.widget.interf.ISocialActionView
import com.daltavia.pins_common.widget.loading.ShapeLoadingDialog
import com.daltavia.widget.statusview.PageStatusEnum
import kotlinx.coroutines.launch

/**
 *@Description: 缘分列表
 **/
class FateHomeUserListFragment : BaseListFragment() {

    /**
     * Assigned only in onCreateContentView. The public methods refreshViewVisible and scrollToTop
     * check isInitialized first because they can be called before the view exists.
     */
    private lateinit var mBinding: FateFragmentFateUserListBinding

    private val mViewModel: FateUserListViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so this is the parent's instance and not one owned by this
     * fragment. requireParentFragment throws if this fragment is not nested.
     */
    private val homeViewModel: FateHomeViewModel by viewModels({
        requireParentFragment()
    })

    private val locationViewModel: AMapLocationViewModel by viewModels()

    /**
     * Read from the "intent_page_data" argument in initArgs; defaults to false.
     */
    private var mShowBanner = false
    /**
     * Set just before the system location settings screen opens. onResume clears it and reloads
     * only if location services are on by then.
     */
    private var isClickRequestLocationService = false

    companion object {

        //定位权限未开启
        const val POSITIONING_PERMISSION_NOT_ENABLED_CODE = -100

        /**
         * The two bundle keys must match the ones initArgs reads back.
         */
        fun newInstance(tabType: Int, isShowBanner: Boolean): FateHomeUserListFragment {
            val fragment = FateHomeUserListFragment()
            val bundle = Bundle()
            bundle.putInt("intent_tab_type", tabType)
            bundle.putBoolean("intent_page_data", isShowBanner)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initData() {
    }

    override fun getListViewModel(): FateUserListViewModel {
        return mViewModel
    }

    override fun getRecycleView(): RecyclerView {
        return mBinding.recyclerView
    }

    override fun getRefreshLayout(): SmartRefreshLayout {
        return mBinding.refreshLayout
    }

    override fun onCreateContentView(): Any {
        mBinding = FateFragmentFateUserListBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        //接受参数
        initArgs()
        //刷新逻辑
        initRefresh()
        //页面状态
        initPageState()
        //初始化缘分Rv
        initRecycle()
        //观察页面数据变化
        observePageListChange()
        //观察其他变化
        observeLiveDataChange()
        //注册view点击事件
        registerViewClick()
    }

    /**
     * 初始化参数
     */
    private fun initArgs() {
        //接受参数
        arguments?.let {
            // A missing tab type falls back to 1 before it is passed to the view model.
            val tabType = it.getInt("intent_tab_type", 1)
            mShowBanner = it.getBoolean("intent_page_data", false)
            //初始化当前tab
            mViewModel.initTabInfo(tabType)
        }
    }

    /**
     * 初始化刷新
     */
    private fun initRefresh() {
        //附近的页面处理加载更多
        if (mViewModel.isNearbyTab()) {
            // On the nearby tab, load-more is only enabled when the view model already has a
            // location.
            mBinding.refreshLayout.setEnableLoadMore(mViewModel.hasLocation)
        }
        //动态设置刷新布局宽度
        mBinding.refreshLayout.apply {
            val params = layoutParams
            // Forces the refresh layout to the full screen width in pixels, whatever size the
            // layout declared.
            params.width = SystemUtil.getWidthPx(this@FateHomeUserListFragment.context)
            layoutParams = params
        }
    }

    /**
     * Only the first LOADING status shows the dialog. Later LOADING states leave it hidden, and
     * any other status hides it.
     */
    private var isInit = true

    /**
     * 初始化页面状态
     */
    private fun initPageState() {
        mViewModel.mLiveData4PageStatus.observe(this) {
            if (it == PageStatusEnum.LOADING) {
                //第一次进入Loading
                if (isInit) {
                    isInit = false
                    loadingDialog.showLoading()
                }
            } else {
                loadingDialog.hideLoading()
            }
        }
    }

    /**
     * Both router services are resolved lazily and are nullable. Calls made through ?. do nothing
     * when no implementation is registered.
     */
    private val appModuleRouter: IAppService? by lazy {
        TheRouter.get(IAppService::class.java)
    }

    private val appInitRouter: IAppInitService? by lazy {
        TheRouter.get(IAppInitService::class.java)
    }

    /**
     * 观察页面数据改变
     */
    private fun observePageListChange() {
        mViewModel.mLiveData4Refresh.observe(this) {
            // Makes a new mutable list so the banner row can be inserted without changing the list
            // the view model holds.
            val dataList = (it as List<FateUserBean>?)?.toMutableList()
            val bannerData = (GlobalBannerHelper.bannerListFlow.value)?.homePageBanner
            if (!dataList.isNullOrEmpty() && !bannerData.isNullOrEmpty()) {
                //插入banner条目
                val dataBean = dataList.first().copy(
                    homePageBanner = bannerData,
                    itemType = 2
                )

                // The banner goes in after 3 items or after 4, depending on
                // fateLayoutManager.userFemale. For example, with 10 users and userFemale true it
                // becomes index 3; with exactly 3 users, 3 > 3 is false, so it is appended at the
                // end. The banner row is a copy of the first user with itemType 2, so it carries
                // that user's userId.
                val adPosition = if (fateLayoutManager.userFemale) 3 else 4

                if (dataList.size > adPosition) {
                    dataList.add(adPosition, dataBean)
                } else {
                    dataList.add(dataBean)
                }
            }
            // Runs before setList, so it checks the adapter's previous contents. The parent is
            // asked to update the nearby tab when the nearby list was empty before this refresh.
            updateNearbyTab()
            userAdapter.setList(dataList)
        }
        mViewModel.mLiveData4LoadMore.observe(this) {
            // Pages from load-more are appended as they are, with no banner inserted.
            userAdapter.addData(it as Collection<FateUserBean>)
        }
        mViewModel.mLiveData4DataErrorOrEmpty.observe(this) {
            // The pair holds the code used to pick the status view and an optional message, which
            // becomes an empty string when null.
            handleErrorOrEmptyView(it.first, it.second.orEmpty())
        }
    }

    /**
     * 更新附近列表
     */
    private fun updateNearbyTab() {
        // Only the nearby tab with an empty adapter triggers the parent view model.
        if (mViewModel.isNearbyTab() && userAdapter.data.isEmpty()) {
            homeViewModel.requestUpdateNearbyTab()
        }
    }

    private fun observeLiveDataChange() {

    }

    //缘分列表的Adapter
    private val userAdapter: BaseQuickAdapter<FateUserBean, *> by lazy(LazyThreadSafetyMode.NONE) {
        // Built on first use with the tabId the view model has at that moment.
        // LazyThreadSafetyMode.NONE assumes access only from the main thread.
        FateUserAdapter(mViewModel.tabId).createAdapter()
    }

    private val fateLayoutManager: FateHomeLayoutManager by lazy(LazyThreadSafetyMode.NONE) {
        FateHomeLayoutManager(context, mViewModel.tabId)
    }

    /**
     * 初始化rv
     */
    private fun initRecycle() {
        mBinding.recyclerView.apply {
            //监听
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Distance in pixels, added up over one continuous scroll direction, before the
                // refresh button is shown or hidden.
                private val scrollThreshold = 200
                private var scrollUpDistance = 0 // 上滑距离
                private var scrollDownDistance = 0 // 下滑距离

                private var lastY = 0

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Keeps the most recent dy so onScrollStateChanged can tell which way the list
                    // was moving when it stopped.
                    lastY = dy
                    if (dy < 0) {
                        // 向上滑动了
                        scrollUpDistance += (-dy)
                        scrollDownDistance = 0

                        val firstCompletelyVisibleItemPosition =
                            (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()
                                ?: -1
                        // The list is back at the very top when item 0 is fully visible and its
                        // top edge is not above the list. The counters reset and the refresh
                        // button is hidden.
                        if (firstCompletelyVisibleItemPosition == 0 && ((recyclerView.layoutManager as? LinearLayoutManager)
                                ?.findViewByPosition(0)?.top ?: 0) >= 0
                        ) {
                            scrollUpDistance = 0
                            scrollDownDistance = 0
                            refreshViewVisible(false)
                            return
                        }

                        if (scrollUpDistance >= scrollThreshold) {
                            // Scrolling up at least 200 px shows the refresh button, but only once
                            // the view model's mCurrPage is above 2.
                            if (mViewModel.mCurrPage > 2) {
                                refreshViewVisible(true)
                            }
                        }
                    } else if (dy > 0) {
                        scrollDownDistance += (dy)
                        scrollUpDistance = 0
                        val totalItemCount =
                            (recyclerView.layoutManager as? LinearLayoutManager)?.itemCount ?: return
                        val lastVisibleItemPosition =
                            (recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()
                                ?: return

                        if (!mViewModel.isLoadingData && mViewModel.canLoadMore) {
                            // Loads the next page when 10 or fewer items remain below the last
                            // visible one. For example, with 40 items and the last visible at
                            // index 30, 40 - 30 - 1 = 9, which triggers a load. The isLoadingData
                            // check stops repeat requests while a page is in flight.
                            if ((totalItemCount - lastVisibleItemPosition - 1) <= 10) {
                                loadPageData(false)
                            }
                        }
                        if (scrollDownDistance >= scrollThreshold) {
                            refreshViewVisible(false)
                        }
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                        return
                    }
                    val layoutManager =
                        recyclerView.layoutManager as? LinearLayoutManager ?: return
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    if (firstVisibleItemPosition == -1 || lastVisibleItemPosition == -1) return

                    // Rebuilt only when scrolling stops. It lists the positions that are fully on
                    // screen and whose item still has accost set, which are the ones whose greet
                    // button can be highlighted.
                    fullyVisibleItemList.clear()
                    for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
                        val view = layoutManager.findViewByPosition(i)
                        // Elvis binds tighter than the comparison, so a missing view yields -1 and
                        // fails the top >= 0 test.
                        if (view?.top ?: -1 >= 0 && view?.bottom ?: -1 <= recyclerView.height) {
                            val item = userAdapter.getItemOrNull(i) ?: continue
                            if (item.accost) {
                                fullyVisibleItemList.add(i)
                            }
                        }
                    }

                    showSocialActionAnimation()

                    // Video auto-play is skipped when AppAccountHelper.userSex is 0, though the
                    // greet highlight above has already run.
                    if (AppAccountHelper.userSex == 0) {
                        return
                    }

                    // No video auto-play on the tab whose tabId is 3.
                    if (mViewModel.tabId == 3) {
                        return
                    }

                    // After an upward scroll the top visible row is checked; after a downward
                    // scroll the bottom one is. When lastY is 0, nothing plays.
                    if (lastY < 0) {
                        //上方的某个位置露出超过一半
                        val topRow = layoutManager.findViewByPosition(firstVisibleItemPosition) ?: return
                        // The visible height of the top row is its bottom edge, clamped to
                        // 0..height. For example, with height 300 and bottom 180, 180 >= 150 so it
                        // qualifies. If that row has no playable video, the next position is
                        // tried.
                        val visiblePx = topRow.bottom.coerceIn(
                            minimumValue = 0,
                            maximumValue = topRow.height
                        )
                        if (visiblePx >= topRow.height / 2) {
                            if (!tryPlayVideoAt(firstVisibleItemPosition)) {
                                tryPlayVideoAt(firstVisibleItemPosition + 1)
                            }
                        }
                    } else if (lastY > 0) {
                        //最下方的某个位置露出超过一半
                        val bottomRow = layoutManager.findViewByPosition(lastVisibleItemPosition) ?: return
                        // The bottom row's visible height is the list height minus its top,
                        // clamped to 0..height. If that row can't play, the row above is tried.
                        val visiblePx = (recyclerView.height - bottomRow.top).coerceIn(
                            minimumValue = 0,
                            maximumValue = bottomRow.height
                        )
                        if (visiblePx >= bottomRow.height / 2) {
                            if (!tryPlayVideoAt(lastVisibleItemPosition)) {
                                tryPlayVideoAt(lastVisibleItemPosition - 1)
                            }
                        }
                    }
                }
            })
            //设置内容不会改变大小，提高内部性能优化
            setHasFixedSize(true)
            // 禁用动画
            itemAnimator?.run {
                (this as? SimpleItemAnimator)?.supportsChangeAnimations = false
                changeDuration = 0
                addDuration = 0
                moveDuration = 0
                removeDuration = 0
            }
            itemAnimator = null
            //layoutManager
            val manager = fateLayoutManager.createLayoutManager()
            // The layout manager comes from FateHomeLayoutManager and may be a grid, which the
            // span lookup below depends on.
            layoutManager = manager
            //设置适配器
            adapter = userAdapter.apply {
                if (manager is GridLayoutManager) {
                    //banner条目占满一行
                    setGridSpanSizeLookup { _, viewType, _ ->
                        if (viewType == 2) {
                            // Banner rows (view type 2) take the full span count; every other row
                            // takes one span.
                            manager.spanCount
                        } else {
                            1
                        }
                    }
                }
                setOnItemClickListener { _, _, position ->
                    val item = getItemOrNull(position) ?: return@setOnItemClickListener
                    // A live user opens the live screen only when live is enabled; otherwise, or
                    // when the router is missing, the personal home page opens.
                    if (appInitRouter?.isOpenLive == true && item.isLive) {
                        appModuleRouter?.gotoLiveActivity(
                            requireActivity(),
                            item.userId,
                            2
                        )
                    } else {
                        appModuleRouter?.startPersonaHomeActivity(
                            requireActivity(),
                            item.userId.toString(),
                            ""
                        )
                    }
                }
                setOnItemChildClickListener { _, view, position ->
                    getItemOrNull(position)?.let {
                        when (view.id) {
                            R.id.socialActionView -> {
                                // An item with accost true sends a greeting. Otherwise the
                                // greeting was already sent and the chat screen opens instead.
                                if (it.accost) {
                                    appModuleRouter?.sayHello(
                                        receiverId = it.userId,
                                        recomId = "",
                                        algVersion = ""
                                    ) { isSuccess ->
                                        //打招呼后修改item状态
                                        if (isSuccess) {
                                            // The index is looked up again by userId when the
                                            // callback runs, because the clicked position may be
                                            // out of date by then. Banner rows are excluded since
                                            // they copy the first user's id.
                                            val index = data.indexOfFirst { u -> u.userId == it.userId && u.itemType != 2 }
                                            if (index >= 0) {
                                                // Replaces the item with a copy that has accost
                                                // false, so the next tap on this row opens chat.
                                                setData(index, data[index].copy(accost = false))
                                            }
                                        }
                                    }
                                } else {
                                    appModuleRouter?.startChatActivity(
                                        requireActivity(),
                                        it.userId.toString(),
                                        it.userName,
                                        it.userAvatar,
                                        ""
                                    )
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    /**
     * Measured once from the first video view that plays, then reused for every later video.
     */
    private var videoViewW: Int = 0
    private var videoViewH: Int = 0


    private fun startPlayVideo(
        videoView: FixedTextureVideoView2,
        videoImage: ImageView,
        videoUrl: String
    ) {
        // Stops whatever is playing first, so only the view pair added next stays in playViewList.
        stopPlayVideo()
        playViewList.add(Pair(videoView, videoImage))
        // While the size is still unknown, the view is made visible and playback is posted until
        // after layout, when width and height have been measured.
        if (videoViewW == 0 || videoViewH == 0) {
            videoView.visibility = View.VISIBLE
            videoView.post {
                videoViewW = videoView.width
                videoViewH = videoView.height
                videoPlayHelper.startPlayVideo(
                    videoView,
                    videoImage,
                    videoUrl,
                    videoViewW,
                    videoViewH,
                    false
                )
            }
        } else {
            videoPlayHelper.startPlayVideo(
                videoView,
                videoImage,
                videoUrl,
                videoViewW,
                videoViewH,
                false
            )
        }
    }

    /**
     * Stops every tracked video view, hides it, shows the image again, then forgets all pairs.
     */
    private fun stopPlayVideo() {
        playViewList.forEach {
            it.first.stopPlayback()
            it.first.visibility = View.GONE
            it.second.visibility = View.VISIBLE
        }
        playViewList.clear()
    }

    private val videoPlayHelper: VideoPlayManager by lazy(LazyThreadSafetyMode.NONE) {
        VideoPlayManager()
    }

    /**
     * Pairs each video view that was started with the image view it covers, so stopPlayVideo can
     * restore the image.
     */
    private val playViewList: MutableList<Pair<FixedTextureVideoView2, ImageView>> by lazy(LazyThreadSafetyMode.NONE) {
        mutableListOf()
    }

    /**
     * Adapter positions collected in onScrollStateChanged; showSocialActionAnimation picks from
     * them.
     */
    private val fullyVisibleItemList: MutableList<Int> by lazy(LazyThreadSafetyMode.NONE) {
        mutableListOf()
    }

    /**
     * Public, and a no-op until the binding exists.
     */
    fun refreshViewVisible(isShow: Boolean) {
        if (::mBinding.isInitialized) {
            mBinding.tvRefresh.visibility = if (isShow) View.VISIBLE else View.GONE
        }
    }

    private var socialActionView: ISocialActionView? = null

    /**
     * Stops the previous greet animation, then starts one on a random fully visible greetable row.
     * Nothing new starts when the list is empty.
     */
    private fun showSocialActionAnimation() {
        socialActionView?.stopSvgaAnimation()

        if (fullyVisibleItemList.isEmpty()) return
        val position = fullyVisibleItemList.random()
        val view = userAdapter.getViewByPosition(
            position,
            R.id.socialActionView
        )
        // getViewByPosition gives no view for rows that aren't bound, and the is-check also
        // rejects null.
        if (view !is ISocialActionView) return
        socialActionView = view
        socialActionView?.showSvgaAnimation()
    }

    /**
     * Returns false, without touching current playback, when the item is missing, has no video
     * cover, or its avatar or video view isn't bound. That lets callers try a neighbouring row.
     */
    private fun tryPlayVideoAt(pos: Int): Boolean {
        val item = userAdapter.getItemOrNull(pos) ?: return false
        val videoCover = item.videoCover
        if (videoCover.isNullOrEmpty()) return false
        val avatarImgView = userAdapter.getViewByPosition(pos, R.id.ivAvatar) as? ImageView
            ?: return false
        val videoView = userAdapter.getViewByPosition(pos, R.id.fateVideoCover)
                as? FixedTextureVideoView2
            ?: return false
        startPlayVideo(
            videoView = videoView,
            videoImage = avatarImgView,
            videoUrl = videoCover
        )
        return true
    }

    /**
     * 加载缘分数据信息
     * @param isRefresh 是否是刷新
     */
    fun loadPageData(isRefresh: Boolean) {
        // Requests are skipped unless the hosting activity is running.
        if (AppUtils.isActivityRunning(activity)) {
            mViewModel.loadData(isRefresh)
        }
    }

    /**
     * 更新年龄筛选信息
     * @param ageFilter List<Int>
     */
    fun filterOnlineUserList(ageFilter: List<Int>?) {
        // Stores the new age filter in the view model, then runs a full refresh.
        if (AppUtils.isActivityRunning(activity)) {
            //更新筛选配置
            mViewModel.updateAgeFilterList(ageFilter)
            //刷新数据
            loadPageData(true)
        }
    }

    /**
     * 处理错误空view
     * @param code
     * @param errorMessage
     */
    private fun handleErrorOrEmptyView(code: Int, errorMessage: String) {
        // Hides the first-load dialog here too, since an error or empty result may arrive without
        // a status change.
        loadingDialog.hideLoading()
        val item = when (code) {
            POSITIONING_PERMISSION_NOT_ENABLED_CODE -> {
                // With permission already granted, the text explains the system location service
                // instead, since that is the part still off.
                val isHaveLocationPermission = PermissionsUtils.isLocationPermission()
                val des = if (isHaveLocationPermission) {
                    Constants.locationServiceDes
                } else {
                    Constants.locationPermissionDes
                }
                getCommonErrorView().apply {
                    CommonPageStatusViewHelper.setCommonErrorViewDetails(
                        errorView = this,
                        errorCode = code,
                        errorMsg = errorMessage,
                        retryBtnText = "立即开启定位",
                        errorIcon = R.mipmap.common_empty_location_ic,
                        errorTipsText = des,
                        guidePercent = 0.3f,
                    ) {
                        // Asks for permission first, and only then sends the user to the system
                        // location settings. When both are already on, this click does nothing.
                        if (!PermissionsUtils.isLocationPermission()) {
                            requestPermission()
                        } else if (!SystemServiceUtils.isEnabledLocationService()) {
                            // Lets onResume reload once the user comes back from the settings
                            // screen.
                            isClickRequestLocationService = true
                            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }.let {
                                startActivity(it)
                            }
                        }
                    }
                }
            }
            // Code 1001 shows the plain empty view, which has no retry button.
            1001 -> {
                getCommonEmptyView()
                    .apply {
                        CommonPageStatusViewHelper.setCommonEmptyViewDetails(
                            errorView = this,
                            iconRes = R.mipmap.common_empty_friend_ic,
                            emptyTipsText = "空空如也~"
                        )
                    }
            }
            // Code 24 shows the verification prompt, but its button reruns the normal reload.
            24 -> {
                getCommonErrorView()
                    .apply {
                        CommonPageStatusViewHelper.setCommonErrorViewDetails(
                            errorView = this,
                            errorCode = code,
                            errorMsg = errorMessage,
                            retryBtnText = "去认证",
                            errorTipsText = "为了更好地为您匹配推荐\n请先到“我的”-“设置”-“我要认证”页面进行认证哦",
                            guidePercent = 0.3f,
                            retryAction = { uploadLocationLoadData() }
                        )
                    }
            }
            else -> {
                getCommonErrorView()
                    .apply {
                        CommonPageStatusViewHelper.setCommonErrorViewDetails(
                            errorView = this,
                            errorCode = code,
                            errorMsg = errorMessage,
                            retryBtnText = "点击重试",
                            errorTipsText = errorMessage,
                            guidePercent = 0.3f,
                            retryAction = { uploadLocationLoadData() }
                        )
                    }
            }
        }
        // The chosen view is shown by the adapter when its list is empty.
        userAdapter.setEmptyView(item)
    }

    /**
     * Created on first use, which needs an attached context because of requireContext.
     */
    private val loadingDialog: ShapeLoadingDialog by lazy(LazyThreadSafetyMode.NONE) {
        ShapeLoadingDialog.Builder(requireContext())
            .create()
    }

    /**
     * 上传定位数据
     */
    private fun uploadLocationLoadData() {
        // On the nearby tab, the location upload must finish before data reloads.
        if (mViewModel.isNearbyTab()) {
            //是附近的tab,会上传定位信息
            lifecycleScope.launch {
                loadingDialog.showLoading()
                locationViewModel.uploadLocation()
                loadPageData(true)
            }
        } else {
            //不是附近的tab
            loadPageData(true)
        }
    }

    /**
     * 请求权限
     */
    private fun requestPermission() {
        // Without a context, no permission is requested.
        context?.let {
            XXPermissions.with(it)
                .permission(PermissionLists.getAccessFineLocationPermission())
                .request(object : OnPermissionCallback {
                    override fun onResult(
                        grantedList: MutableList<IPermission>,
                        deniedList: MutableList<IPermission>
                    ) {
                        // An empty denied list means fine location was granted, so the location is
                        // uploaded and data reloads.
                        if (deniedList.isEmpty()) {
                            uploadLocationLoadData()
                        } else {
                            (it as? Activity)?.run {
                                //显示前往设置界面的弹窗信息缘分地点权限去开启弹窗
                                if (XXPermissions.isDoNotAskAgainPermissions(this, deniedList)) {
                                    // The guide dialog appears only when the denial is permanent.
                                    // An ordinary denial leaves the error page as it is.
                                    FatePositionPermissionsDialogFragment.newInstance()
                                        .setOnConfirmClickListener {
                                            //从设置页返回后重新检测权限
                                            XXPermissions.startPermissionActivity(
                                                this@FateHomeUserListFragment,
                                                deniedList,
                                                object : OnPermissionCallback {
                                                    override fun onResult(
                                                        grantedList: MutableList<IPermission>,
                                                        deniedList: MutableList<IPermission>
                                                    ) {
                                                        // Reloads only if everything is granted after
                                                        // returning from the system permission screen.
                                                        if (deniedList.isEmpty()) {
                                                            uploadLocationLoadData()
                                                        }
                                                    }
                                                }
                                            )
                                        }
                                        .show(childFragmentManager, "FatePositionPermissionsDialogFragment")
                                }
                            }
                        }
                    }
                })
        }
    }

    private fun registerViewClick() {
        // Hides the button, jumps to the top, and refreshes from the first page.
        mBinding.tvRefresh.click {
            it.visibility = View.GONE
            scrollToTop()
            loadPageData(true)
        }
    }

    /**
     * 返回顶部
     */
    fun scrollToTop() {
        if (::mBinding.isInitialized) {
            mBinding.recyclerView.scrollToPosition(0)
        }
    }

    /**
     * The flag is cleared before checking, so the reload happens at most once per trip to
     * settings.
     */
    override fun onResume() {
        super.onResume()
        if (isClickRequestLocationService) {
            isClickRequestLocationService = false
            if (SystemServiceUtils.isEnabledLocationService()) {
                uploadLocationLoadData()
            }
        }
    }

    /**
     * Only delegates to BaseListFragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * 懒加载
     */
    override fun lazyLoad() {
        // The first load goes through uploadLocationLoadData, so the nearby tab uploads a location
        // before fetching data.
        uploadLocationLoadData()

    }

    /**
     * Stops any playing video and restores its image, so no playback continues after the view is
     * gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stopPlayVideo()
    }
}
