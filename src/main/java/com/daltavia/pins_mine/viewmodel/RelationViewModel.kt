/*
 * Pages through the current user's relation list and removes users from the blacklist.
 * ConvertListViewModel calls provideHttpRequest with the page number, extracts rows with
 * convertHttpDataToListData and asks handleLoadMoreState whether more pages follow; relation, set
 * by the fragment before loading, chooses which list. removeBlackList emits the bean on
 * mLiveData4Removed only after a successful request, so the list drops that row.
 */
package com.daltavia.pins_mine.viewmodel

import androidx.lifecycle.viewModelScope
import com.daltavia.frame.livedata.MutableResult
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_common.base.ConvertListViewModel
import com.daltavia.pins_mine.bean.RelationBean
import com.daltavia.pins_mine.bean.RelationListBean
import com.daltavia.pins_mine.repository.RelationRepository
import com.daltavia.pins_mine.repository.request.RelationListReq
import com.daltavia.pins_mine.repository.request.RelationRemoveReq
import kotlinx.coroutines.launch

/**
 * 用户关系列表
 */
class RelationViewModel : ConvertListViewModel() {
    private val mRepository by lazy { RelationRepository() }

    var relation = 1

    /** 已移出黑名单的用户 */
    val mLiveData4Removed = MutableResult<RelationBean>()

    override suspend fun provideHttpRequest(currPage: Int): HttpResult<Any?> =
        mRepository.requestRelationList(RelationListReq(AppAccountHelper.getUserId(), relation, currPage))

    override fun convertHttpDataToListData(data: Any?): List<*>? = (data as? RelationListBean)?.list

    /**
     * A missing or false hasNext, or data of another type, ends paging.
     */
    override fun handleLoadMoreState(data: Any?, listData: List<*>): Boolean =
        (data as? RelationListBean)?.hasNext == true

    fun removeBlackList(bean: RelationBean) {
        viewModelScope.launch {
            val result = mRepository.removeBlackList(RelationRemoveReq(AppAccountHelper.getUserId(), bean.userId))
            if (result is HttpResult.Success) mLiveData4Removed.value = bean
        }
    }
}
