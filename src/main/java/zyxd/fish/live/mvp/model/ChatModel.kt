/*
 * Passes three call-page chat requests straight to ApiService and applies the ioToMain transformer
 * to each. The model neither subscribes nor inspects results, so result codes and disposal are
 * left to whoever subscribes.
 */
package zyxd.fish.live.mvp.model

import com.callenia.baselibrary.base.BaseModel
import com.callenia.baselibrary.bean.QuickTipsRequest
import com.callenia.baselibrary.bean.SendGift
import com.callenia.baselibrary.bean.sendImMessageRequest
import com.callenia.baselibrary.utils.http.RetrofitHelper
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import zyxd.fish.live.api.ApiService

/**
 * Requests of the call page's chat: peer info, gifts and messages. Results arrive on the main thread.
 */
class ChatModel : BaseModel() {

    /**
     * Created once by RetrofitHelper on first use and shared by all three methods.
     */
    private val apiService: ApiService by lazy {
        RetrofitHelper.getApiService(ApiService::class.java)
    }

    fun getImPageInfo(request: QuickTipsRequest) = apiService.getImPageInfo(request).compose(SchedulerUtils.ioToMain())

    fun sendGift(request: SendGift) = apiService.sendGift(request).compose(SchedulerUtils.ioToMain())

    fun sendImMessageV2(request: sendImMessageRequest) = apiService.sendImMessageV2(request).compose(SchedulerUtils.ioToMain())
}
