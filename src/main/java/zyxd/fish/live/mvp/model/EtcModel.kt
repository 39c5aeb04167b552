/*
 * Sends a remark-name check through a lazily created ApiService and returns the resulting
 * Observable after composing it with SchedulerUtils.ioToMain.
 */
package zyxd.fish.live.mvp.model

import com.callenia.baselibrary.base.BaseModel
import com.callenia.baselibrary.bean.RemarkNameRes
import com.callenia.baselibrary.utils.http.RetrofitHelper
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import io.reactivex.Observable
import zyxd.fish.live.api.ApiService

class EtcModel : BaseModel() {

    private val apiService: ApiService by lazy {
        RetrofitHelper.getApiService(ApiService::class.java)
    }

    /**
     * Only builds the stream; the caller must subscribe to send the request and owns its disposal.
     */
    fun checkRemarkNickname(googleIAPCallBack: RemarkNameRes): Observable<*> {
        return apiService.checkRemarkNickname(googleIAPCallBack)
            .compose(SchedulerUtils.ioToMain())
    }
}
