/*
 * Wraps three call-ending endpoints of ApiService. Each one returns the service's Observable with
 * the ioToMain transformer applied. Nothing is subscribed here, so the caller owns the
 * subscription and its disposal.
 */
package zyxd.fish.live.mvp.model

import com.callenia.baselibrary.base.BaseModel
import com.callenia.baselibrary.bean.VideoCall
import com.callenia.baselibrary.utils.http.RetrofitHelper
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import zyxd.fish.live.api.ApiService

/**
 * Ending a video call: hang up, reject or cancel. Results arrive on the main thread.
 */
class ChatEndModel : BaseModel() {

    /**
     * Built on first use and then reused by every method. Kotlin's default lazy is synchronized,
     * so only one instance is created.
     */
    private val apiService: ApiService by lazy {
        RetrofitHelper.getApiService(ApiService::class.java)
    }

    fun disconnectCall(request: VideoCall) = apiService.disconnectCall(request).compose(SchedulerUtils.ioToMain())

    fun rejectCall(request: VideoCall) = apiService.rejectCall(request).compose(SchedulerUtils.ioToMain())

    fun cancelCall(request: VideoCall) = apiService.cancelCall(request).compose(SchedulerUtils.ioToMain())
}
