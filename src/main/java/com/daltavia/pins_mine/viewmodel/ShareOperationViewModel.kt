/*
 * Runs the share screen's user search for the activity and any fragment sharing this view model.
 * search publishes the keyword on mSearchResult before the request, then posts the matching users,
 * or an empty list on failure, to dataListResult; resetSearchInput only signals that the input be
 * cleared.
 */
package com.daltavia.pins_mine.viewmodel

import androidx.lifecycle.viewModelScope
import com.callenia.baselibrary.bean.invitePanelListBean
import com.daltavia.frame.livedata.MutableResult
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_common.base.BaseViewModel
import com.daltavia.pins_mine.repository.ShareRepository
import com.daltavia.pins_mine.repository.request.ShareUserListReq
import kotlinx.coroutines.launch

/**
 * 分享页的搜索: mSearchResult 搜索开始, dataListResult 搜索结果, searchInputResult 清空输入
 */
class ShareOperationViewModel : BaseViewModel() {
    private val mRepository by lazy { ShareRepository() }

    val mSearchResult = MutableResult<String>()
    val dataListResult = MutableResult<List<invitePanelListBean>>()
    val searchInputResult = MutableResult<Boolean>()

    fun search(content: String) {
        // Blank text such as "  " returns without emitting anything.
        if (content.isBlank()) return
        mSearchResult.value = content
        viewModelScope.launch {
            // Relation is sent as 0 here; the keyword carries the search.
            val result = mRepository.searchShareUser(ShareUserListReq(AppAccountHelper.getUserId(), 0, content))
            dataListResult.value = (result as? HttpResult.Success)?.data?.list.orEmpty()
        }
    }

    fun resetSearchInput() {
        searchInputResult.value = true
    }
}
