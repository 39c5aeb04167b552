/*
 * Shows a two-column grid of chat rooms for one tab, pulling pages from ChatRoomRoomListViewModel
 * and rendering them with ChatRoomRoomListAdapter. newInstance packs the tab type and settlement
 * flag into the fragment arguments; initView reads them back and initData hands them to the view
 * model. A refreshed page may gain one full-width banner row built from global banner data.
 * Load-more pages are appended, and error or empty results swap in a status view with a retry.
 * EventBus refresh events, room-close events and the retry button all request a refreshed page.
 */
package com.daltavia.module_chatroom.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.daltavia.module_chatroom.R
import com.daltavia.module_chatroom.adapter.ChatRoomRoomListAdapter
import com.daltavia.module_chatroom.bean.ChatRoomRoomListBean
import com.daltavia.module_chatroom.databinding.ChatroomFragmentChatRoomRoomListBinding
import com.daltavia.module_chatroom.viewmodel.ChatRoomRoomListViewModel
import com.daltavia.pins_appconfig.helper.GlobalBannerHelper
import com.daltavia.pins_chatroom.event.ChatRoomCloseEvent
import com.daltavia.pins_chatroom.event.ChatRoomRefreshRoomListEvent
import com.daltavia.pins_chatroom.router.ChatRoomPinsRouter
import com.daltavia.pins_common.base.BaseListFragment
import com.daltavia.pins_common.helper.CommonPageStatusViewHelper
import com.daltavia.pins_common.widget.loading.ShapeLoadingDialog
import com.daltavia.widget.statusview.PageStatusEnum
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChatRoomRoomListFragment : BaseListFragment() {

    /**
     * Tab type passed to initTabType; it stays 0 when the argument is missing.
     */
    private var mType: Int = 0

    private var mFromSettlement: Boolean = false

    private var mSource: String = ""

    private lateinit var mBinding: ChatroomFragmentChatRoomRoomListBinding

    private val mViewModel: ChatRoomRoomListViewModel by viewModels()

    private val mAdapter: ChatRoomRoomListAdapter by lazy {
        ChatRoomRoomListAdapter()
    }

    /**
     * Built on first use, which is the first page-status emission of any kind; requireContext
     * means that emission must arrive while the fragment is attached.
     */
    private val loadingDialog: ShapeLoadingDialog by lazy {
        ShapeLoadingDialog.Builder(requireContext()).create()
    }

    override fun getListViewModel(): ChatRoomRoomListViewModel = mViewModel

    override fun getRecycleView(): RecyclerView = mBinding.recyclerView

    override fun getRefreshLayout(): SmartRefreshLayout = mBinding.refreshLayout

    override fun onCreateContentView(): Any {
        mBinding = ChatroomFragmentChatRoomRoomListBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        initArgs()
        initPageState()
        initRecycle()
        registerViewClick()
    }

    private fun initArgs() {
        // 获取参数
        arguments?.let {
            // Each read falls back to the field's current value, so a missing key leaves 0, false
            // or an empty string.
            mType = it.getInt(INTENT_TYPE, mType)
            mFromSettlement = it.getBoolean(INTENT_ENTER_SOURCE, mFromSettlement)
            mSource = it.getString(INTENT_OPEN_SOURCE, mSource)
        }
    }

    private fun initRecycle() {
        mBinding.recyclerView.adapter = mAdapter
        val layoutManager = GridLayoutManager(context, 2)
        mBinding.recyclerView.adapter = mAdapter.apply {
            // viewType 2 is the banner row and takes layoutManager.spanCount, which is both of the
            // 2 columns; every other row takes one column.
            setGridSpanSizeLookup { _, viewType, _ ->
                // banner 占满一行
                if (viewType == 2) {
                    layoutManager.spanCount
                } else {
                    1
                }
            }
        }
    }

    override fun initData() {
        // Passes the values initArgs read from the arguments; if this ran before initArgs they
        // would still be 0 and false.
        mViewModel.initTabType(mType, mFromSettlement)
        observePageListChange()
    }

    override fun lazyLoad() {
        loadPageData(true)
    }

    private fun loadPageData(isRefresh: Boolean) {
        // Every caller in this fragment passes true; appended pages arrive through
        // mLiveData4LoadMore instead.
        mViewModel.requestPageData(isRefresh)
    }

    private fun registerViewClick() {
        mAdapter.setOnItemClickListener { _, _, position ->
            activity?.let {
                // The banner row is a copy of a ChatRoomRoomListBean, so it opens a room as well.
                val entity = mAdapter.getItem(position)
                ChatRoomPinsRouter.launchChatRoomActivity(
                    it,
                    entity.roomId,
                    1,
                    "房间列表"
                )
            }
        }
    }

    private fun initPageState() {
        // Shows the dialog only for LOADING and hides it for every other status, so any status
        // change ends a visible loading state.
        mViewModel.mLiveData4PageStatus.observe(this) {
            if (it == PageStatusEnum.LOADING) {
                loadingDialog.showLoading()
            } else {
                loadingDialog.hideLoading()
            }
        }
    }

    private fun observePageListChange() {
        mViewModel.mLiveData4Refresh.observe(this) {
            @Suppress("UNCHECKED_CAST")
            val list = (it as? List<ChatRoomRoomListBean>)?.toMutableList()
            val bannerListData = GlobalBannerHelper.bannerListFlow.value
            val bannerBeans = bannerListData?.chatRoomListBanner
            // The banner row is added only when both the page and the global banner list are
            // non-empty. With 6 rooms it goes in at index 4, becoming the fifth of 7 rows. With 3
            // rooms it is appended as the fourth row.
            if (!list.isNullOrEmpty() && !bannerBeans.isNullOrEmpty()) {
                // banner数据放到listBean的字段当中传给adapter然后再传给itembanner
                val bannerRoomListBean = list.first().copy(chatRoomListBanner = bannerBeans, itemType = 2)
                if (list.size > 4) {
                    list.add(4, bannerRoomListBean)
                } else {
                    list.add(bannerRoomListBean)
                }
            }
            mAdapter.setList(list)
        }
        mViewModel.mLiveData4LoadMore.observe(this) {
            @Suppress("UNCHECKED_CAST")
            mAdapter.addData(it as List<ChatRoomRoomListBean>)
        }
        mViewModel.mLiveData4DataErrorOrEmpty.observe(this) {
            // Clears the rows first so the empty or error view set below can be shown.
            mAdapter.setNewInstance(null)
            // The pair's first value is converted with toInt before being used as the error code.
            handleErrorOrEmptyView(it.first.toInt(), it.second)
        }
    }

    private fun handleErrorOrEmptyView(errorCode: Int, errorMsg: String?) {
        // Code 1001 selects the empty view with this fragment's icon and tip. Any other code
        // selects the error view, whose retry callback reloads. If the base class returns no view,
        // no empty view is set.
        val errorViewBinding = if (1001 == errorCode) {
            getCommonEmptyView()?.apply {
                CommonPageStatusViewHelper.setCommonEmptyViewDetails(
                    this,
                    getEmptyViewIconResId(),
                    getEmptyViewTipsMsg()
                )
            }
        } else {
            getCommonErrorView()?.apply {
                CommonPageStatusViewHelper.setCommonErrorViewDetails(
                    this,
                    errorCode,
                    errorMsg ?: "",
                    retryAction = { errCode ->
                        onRetryButtonClick(errCode)
                    })
            }
        }
        errorViewBinding?.let {
            mAdapter.setEmptyView(it)
        }
    }


    private fun getEmptyViewIconResId(): Int {
        return R.mipmap.common_empty_home_ic
    }

    private fun onRetryButtonClick(errorCode: Int) {
        // 点击发起重试
        loadPageData(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshRoomListEvent(event: ChatRoomRefreshRoomListEvent) {
        loadPageData(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseRoomEvent(event: ChatRoomCloseEvent) {
        // 关闭房间后，刷新房间列表
        loadPageData(true)
    }

    /**
     * 空页面显示内容
     * */
    private fun getEmptyViewTipsMsg(): String {
        return "暂无开播房间，去找人聊聊天吧~"
    }


    companion object {

        private const val INTENT_TYPE = "intent_tab_type"
        private const val INTENT_ENTER_SOURCE = "intent_enter_source"
        private const val INTENT_OPEN_SOURCE = "intent_open_source"

        /**
         * The defaults give a non-settlement entry with an empty source; the keys match those read
         * in initArgs.
         */
        fun newInstance(tabType: Int, fromSettlement: Boolean = false, source: String = ""): ChatRoomRoomListFragment {
            return ChatRoomRoomListFragment().apply {
                arguments = Bundle().apply {
                    putInt(INTENT_TYPE, tabType)
                    putBoolean(INTENT_ENTER_SOURCE, fromSettlement)
                    putString(INTENT_OPEN_SOURCE, source)
                }
            }
        }
    }
}
