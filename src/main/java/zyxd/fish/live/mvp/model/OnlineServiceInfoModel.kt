/*
 * Fetches online service info for the logged-in user, using RequestBase's per-method bookkeeping.
 * A call is dropped when isRequesting reports a request already running under the same method
 * name. Both success and error are passed to parseCallback, which reports back to the caller, and
 * the subscription is stored with addDisposable.
 */
package zyxd.fish.live.mvp.model

import com.callenia.baselibrary.bean.UserId
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.RequestDataBack
import com.callenia.baselibrary.utils.http.RequestBase
import com.callenia.baselibrary.utils.http.RetrofitHelper
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import zyxd.fish.live.api.ApiService

class OnlineServiceInfoModel : RequestBase() {

    private val tag = "OnlineServiceInfoModel_"
    private val apiService: ApiService by lazy {
        RetrofitHelper.getApiService(ApiService::class.java)
    }

    fun getOnlineServiceInfo(resultBack: RequestDataBack) {
        // The method name keys the in-progress check, parseCallback and the stored disposable, so
        // all three must get this same value.
        val methName = getMethName()
        if (isRequesting(methName, resultBack)) {
            return
        }
        val userId = AppUtils.getUserId()
        val onlineId = UserId(userId)
        // A user id of zero or below means not logged in; the method returns without a request and
        // without calling resultBack.
        if (onlineId.userId <= 0) { // 未登录
            return
        }
        // RetryWithDelay re-subscribes on failure before the error branch runs; both branches call
        // parseCallback with identical arguments apart from result and error.
        addDisposable(
            apiService.getOnlineServiceInfo(onlineId)
                .compose(SchedulerUtils.ioToMain())
                .retryWhen(RetryWithDelay()).subscribe({ result ->
                    parseCallback(result, methName, null, 0, true, null)
                }) { e ->
                    parseCallback(null, methName, null, 0, true, e)
                }, methName
        )
    }

}
