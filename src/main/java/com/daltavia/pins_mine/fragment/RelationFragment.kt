/*
 * Shows one of the current user's relation lists in a paged, refreshable RecyclerView driven by
 * BaseListFragment and RelationViewModel. The relation and show-operation arguments set by
 * newInstance configure the adapter and the view model's relation; lazyLoad asks the view model
 * for data, and initData applies its refresh, load-more, removal and empty-or-error results to the
 * adapter. Tapping a row opens that user's profile, and menu clicks greet the user, remove them
 * from the blacklist through the view model, or open a chat, the router calls going through
 * IAppService.
 */
package com.daltavia.pins_mine.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.pins_common.base.BaseListFragment
import com.daltavia.pins_common.helper.CommonPageStatusViewHelper
import com.daltavia.pins_common.router.service.IAppService
import com.daltavia.pins_mine.R
import com.daltavia.pins_mine.adapter.RelationListAdapter
import com.daltavia.pins_mine.bean.RelationBean
import com.daltavia.pins_mine.databinding.MineFragmentRelationBinding
import com.daltavia.pins_mine.viewmodel.RelationViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.therouter.TheRouter

/**
 * 用户关系列表: 1 好友, 2 我喜欢的, 3 喜欢我的, 4 黑名单, 5 亲密好友
 */
class RelationFragment : BaseListFragment() {
    private lateinit var mBinding: MineFragmentRelationBinding
    private val mViewModel: RelationViewModel by viewModels()
    private var mSource = ""

    /**
     * Built on first access from the arguments, so they must be set before the adapter is first
     * used; missing values fall back to relation 1 and no operation.
     */
    private val mAdapter by lazy {
        RelationListAdapter(
            arguments?.getInt("intent_relation", 1) ?: 1,
            arguments?.getBoolean("intent_show_operation", false) ?: false
        )
    }

    /**
     * Looked up once; when the router yields null, each ?. call below does nothing.
     */
    private val appModuleRouter: IAppService? by lazy { TheRouter.get(IAppService::class.java) }

    companion object {
        fun newInstance(relation: Int, showOperation: Boolean, isHomeTab: Boolean, source: String): RelationFragment {
            val fragment = RelationFragment()
            fragment.arguments = Bundle().apply {
                putInt("intent_relation", relation)
                putBoolean("intent_show_operation", showOperation)
                putBoolean("intent_home_tab", isHomeTab)
                putString("intent_open_source", source)
            }
            return fragment
        }
    }

    override fun getListViewModel() = mViewModel

    override fun getRecycleView(): RecyclerView = mBinding.recyclerView

    override fun getRefreshLayout(): SmartRefreshLayout = mBinding.refreshLayout

    override fun onCreateContentView(): Any {
        mBinding = MineFragmentRelationBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Must be set before lazyLoad, because the view model's request reads relation for every
        // page.
        mViewModel.relation = arguments?.getInt("intent_relation", 1) ?: 1
        mSource = arguments?.getString("intent_open_source", "") ?: ""
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mBinding.recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val bean = mAdapter.getItem(position)
            activity?.let { appModuleRouter?.startPersonalInfo(it, bean.userId) }
        }
        mAdapter.onItemMenuClickLister = { bean, _, menuType -> onMenuClick(bean, menuType) }
    }

    override fun initData() {
        // The cast narrows the view model's emitted list to RelationBean rows for the adapter.
        mViewModel.mLiveData4Refresh.observe(this) { mAdapter.setList(it as Collection<RelationBean>?) }
        mViewModel.mLiveData4LoadMore.observe(this) { mAdapter.addData(it as Collection<RelationBean>) }
        // Receives the bean the view model emits after a successful blacklist removal and drops
        // that row.
        mViewModel.mLiveData4Removed.observe(this) { mAdapter.remove(it) }
        mViewModel.mLiveData4DataErrorOrEmpty.observe(this) {
            mAdapter.setEmptyView(getCommonEmptyView().apply {
                CommonPageStatusViewHelper.setCommonEmptyViewDetails(this, R.mipmap.common_empty_friend_ic, "空空如也~")
            })
        }
    }

    override fun lazyLoad() {
        mViewModel.requestPageData(true)
    }

    /** 1 打招呼, 2 移出黑名单, 0 私聊 */
    private fun onMenuClick(bean: RelationBean, menuType: Int) {
        // Any type other than 1 or 2, including 0, opens the chat screen.
        when (menuType) {
            1 -> appModuleRouter?.sayHello(bean.userId, bean.userAvatar, mSource)
            2 -> mViewModel.removeBlackList(bean)
            else -> activity?.let {
                appModuleRouter?.startChatActivity(it, bean.userId.toString(), bean.userName, bean.userAvatar, mSource)
            }
        }
    }
}
