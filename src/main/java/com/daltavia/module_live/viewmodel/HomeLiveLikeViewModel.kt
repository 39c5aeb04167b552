/*
 * Reuses the recommend view model's paging and parsing and only swaps the request for the
 * followed-rooms endpoint, which returns the same bean.
 */
package com.daltavia.module_live.viewmodel

import com.daltavia.module_live.repository.request.LiveRoomListReq
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_account.helper.AppAccountHelper

/**
 * 直播列表: 关注
 */
class HomeLiveLikeViewModel : HomeLiveRecommendViewModel() {

    override suspend fun provideHttpRequest(currPage: Int): HttpResult<Any?> =
        mRepository.getFollowLiveList(LiveRoomListReq(AppAccountHelper.getUserId(), currPage))
}
