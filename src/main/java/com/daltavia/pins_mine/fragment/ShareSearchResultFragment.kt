/*
 * Reuses the share user list to show search results: rows come from the activity-scoped
 * ShareOperationViewModel, so the activity's search fills it, and lazyLoad is emptied so no
 * relation list is fetched. isNeedChild goes into the isHomeTab argument slot.
 */
package com.daltavia.pins_mine.fragment

import androidx.fragment.app.activityViewModels
import com.daltavia.pins_mine.viewmodel.ShareOperationViewModel

/**
 * 分享页的搜索结果
 */
class ShareSearchResultFragment : MineShareItemFragment() {
    private val mViewModel: ShareOperationViewModel by activityViewModels()

    companion object {
        fun newInstance(
            relation: Int, showOperation: Boolean, isNeedChild: Boolean, source: String, shareSourceType: String
        ): ShareSearchResultFragment = ShareSearchResultFragment().apply {
            arguments = args(relation, showOperation, isNeedChild, source, shareSourceType)
        }
    }

    override fun initData() {
        mViewModel.dataListResult.observe(this) { mAdapter.setList(it) }
    }

    override fun lazyLoad() {
    }
}
