/*
 * Wraps the calling side's requests for the room id, the gift list, sending a gift and following;
 * each returns its ApiService stream with ioToMain applied, leaving subscription and disposal to
 * the caller.
 */
package zyxd.fish.live.mvp.model

import com.callenia.baselibrary.base.BaseModel
import com.callenia.baselibrary.bean.Follow
import com.callenia.baselibrary.bean.SendGift
import com.callenia.baselibrary.bean.VideoInfoRequest
import com.callenia.baselibrary.bean.giftlistReq
import com.callenia.baselibrary.utils.http.RetrofitHelper
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import zyxd.fish.live.api.ApiService

/**
 * Requests of the calling side of a video call. Results arrive on the main thread.
 */
class CallModel : BaseModel() {

    /**
     * Built lazily on the first request, then reused by all four methods.
     */
    private val apiService: ApiService by lazy {
        RetrofitHelper.getApiService(ApiService::class.java)
    }

    fun getRoomId(request: VideoInfoRequest) = apiService.getRoomId(request).compose(SchedulerUtils.ioToMain())

    fun getGiftList(request: giftlistReq) = apiService.getGiftList(request).compose(SchedulerUtils.ioToMain())

    fun sendGift(request: SendGift) = apiService.sendGift(request).compose(SchedulerUtils.ioToMain())

    fun follow(request: Follow) = apiService.follow(request).compose(SchedulerUtils.ioToMain())
}
