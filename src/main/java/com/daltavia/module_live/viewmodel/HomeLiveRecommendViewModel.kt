/*
 * Paged live room list. The base list view model calls provideHttpRequest for each page, then
 * reads the rows and the has-next flag out of the returned GetLiveRoomListBean. The class is open
 * so that a subclass can change only the request.
 */
package com.daltavia.module_live.viewmodel

import com.daltavia.module_live.bean.GetLiveRoomListBean
import com.daltavia.module_live.repository.HomeLiveRepository
import com.daltavia.module_live.repository.request.LiveRoomListReq
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_common.base.ConvertListViewModel

/**
 * 直播列表: 推荐
 */
open class HomeLiveRecommendViewModel : ConvertListViewModel() {
    protected val mRepository by lazy { HomeLiveRepository() }

    override suspend fun provideHttpRequest(currPage: Int): HttpResult<Any?> =
        mRepository.getLiveList(LiveRoomListReq(AppAccountHelper.getUserId(), currPage))

    override fun convertHttpDataToListData(data: Any?): List<*>? = (data as? GetLiveRoomListBean)?.list

    override fun handleLoadMoreState(data: Any?, listData: List<*>): Boolean =
        (data as? GetLiveRoomListBean)?.hasNext == true
}
