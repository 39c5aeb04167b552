/*
 * Lists in-app users the current user can share to and sends the share when one is invited.
 * newInstance stores the relation, two flags, the open source and the share source type as
 * arguments; initView copies the two source strings into fields and wires the RecyclerView to
 * ShareListAdapter; lazyLoad then fetches the list for the relation through ShareRepository and
 * fills the adapter. An item menu click calls invite, which passes a type-4 share message to
 * IAppService and marks that row shared. Binding, adapter and source fields are protected so a
 * subclass can feed the same list from elsewhere.
 */
package com.daltavia.pins_mine.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.callenia.baselibrary.bean.invitePanelListBean
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_common.base.BaseFragment
import com.daltavia.pins_common.router.service.IAppService
import com.daltavia.pins_mine.adapter.ShareListAdapter
import com.daltavia.pins_mine.bean.GlobalShareMsgBean
import com.daltavia.pins_mine.databinding.MineFragmentShareItemBinding
import com.daltavia.pins_mine.repository.ShareRepository
import com.daltavia.pins_mine.repository.request.ShareUserListReq
import com.therouter.TheRouter
import kotlinx.coroutines.launch

/**
 * 分享给站内用户: 2 亲密, 3 好友; 邀请即分享到与该用户的聊天
 */
open class MineShareItemFragment : BaseFragment() {
    protected lateinit var mBinding: MineFragmentShareItemBinding
    protected val mAdapter by lazy { ShareListAdapter() }
    private val mRepository by lazy { ShareRepository() }
    protected var mSource = ""
    protected var mShareSourceType = ""

    companion object {
        fun newInstance(
            relation: Int, showOperation: Boolean, isHomeTab: Boolean, source: String, shareSourceType: String
        ): MineShareItemFragment = MineShareItemFragment().apply {
            arguments = args(relation, showOperation, isHomeTab, source, shareSourceType)
        }

        /**
         * Kept internal so subclasses build their arguments with the same keys newInstance uses.
         */
        internal fun args(relation: Int, showOperation: Boolean, isHomeTab: Boolean, source: String, shareSourceType: String) =
            Bundle().apply {
                putInt("intent_relation", relation)
                putBoolean("intent_show_operation", showOperation)
                putBoolean("intent_home_tab", isHomeTab)
                putString("intent_open_source", source)
                putString("intent_room_share_source", shareSourceType)
            }
    }

    override fun onCreateContentView(): Any {
        mBinding = MineFragmentShareItemBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The default covers a missing key and the elvis covers absent arguments, so both fields
        // end up non-null.
        mSource = arguments?.getString("intent_open_source", "") ?: ""
        mShareSourceType = arguments?.getString("intent_room_share_source", "") ?: ""
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mBinding.recyclerView.adapter = mAdapter
        mAdapter.onItemMenuClickLister = { bean, position, _ -> invite(bean, position) }
    }

    override fun initData() {
    }

    override fun lazyLoad() {
        // Without arguments or the key, relation 2 is requested.
        val relation = arguments?.getInt("intent_relation", 2) ?: 2
        lifecycleScope.launch {
            val result = mRepository.requestShareUserList(ShareUserListReq(AppAccountHelper.getUserId(), relation, null))
            // A failed request or a missing data or list sets an empty list, clearing any earlier
            // rows.
            mAdapter.setList((result as? HttpResult.Success)?.data?.list.orEmpty())
        }
    }

    private fun invite(bean: invitePanelListBean, position: Int) {
        TheRouter.get(IAppService::class.java)
            ?.share(GlobalShareMsgBean(shareType = 4, source = mSource, sourceType = mShareSourceType, inviteInfo = bean))
        // The bean is changed in place after the share call, and only its position is rebound.
        bean.isShare = true
        mAdapter.notifyItemChanged(position)
    }
}
