/*
 * Wraps the answering side's requests: each method takes its request bean, calls the matching
 * ApiService method and returns the stream with ioToMain applied, so the work runs off the main
 * thread and results are delivered on it.
 */
package zyxd.fish.live.mvp.model

import com.callenia.baselibrary.base.BaseModel
import com.callenia.baselibrary.bean.Follow
import com.callenia.baselibrary.bean.VideoCall2
import com.callenia.baselibrary.bean.VideoInfoRequest
import com.callenia.baselibrary.bean.giftlistReq
import com.callenia.baselibrary.utils.http.RetrofitHelper
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import zyxd.fish.live.api.ApiService

/**
 * Requests of the answering side of a video call. Results arrive on the main thread.
 */
class AcceptModel : BaseModel() {

    /**
     * Created on first use and kept for this model's lifetime.
     */
    private val apiService: ApiService by lazy {
        RetrofitHelper.getApiService(ApiService::class.java)
    }

    fun getCallInfo(request: VideoCall2) = apiService.getCallInfo(request).compose(SchedulerUtils.ioToMain())

    fun getGiftList(request: giftlistReq) = apiService.getGiftList(request).compose(SchedulerUtils.ioToMain())

    fun follow(request: Follow) = apiService.follow(request).compose(SchedulerUtils.ioToMain())

    fun notifyAccept(request: VideoInfoRequest) = apiService.notifyAccept(request).compose(SchedulerUtils.ioToMain())
}
