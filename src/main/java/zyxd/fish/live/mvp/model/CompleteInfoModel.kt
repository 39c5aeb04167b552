/*
 * Asks the server for the current user's profile percentage and hands the reply to the shared
 * RequestBase handling. The method name is the key for the in-flight check, the disposable
 * registration and the callback parsing, so a second call made while that key is busy returns
 * early.
 */
package zyxd.fish.live.mvp.model

import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.bean.UserId
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.RequestDataBack
import com.callenia.baselibrary.utils.http.RequestBase
import com.callenia.baselibrary.utils.http.RetrofitHelper
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import zyxd.fish.live.api.ApiService

class CompleteInfoModel : RequestBase() {
    private val tag = "CompleteInfoModel"
    private val apiService by lazy {
        RetrofitHelper.getApiService(ApiService::class.java)
    }

    fun profilePercentage(resultBack: RequestDataBack) {
        val method = getMethName()
        if (isRequesting(method, resultBack)) {
            return
        }
        // Both the success and error branches go to parseCallback with the same method key and a
        // true flag. Errors reach it only after RetryWithDelay stops resubscribing.
        addDisposable(apiService.profilePercentage(UserId(AppUtils.getUserId()))
            .compose(SchedulerUtils.ioToMain<HttpResult<*>>())
            .retryWhen(RetryWithDelay())
            .subscribe(
                { t: HttpResult<*> -> parseCallback(t, method, null, 0, true, null)},
                { throwable: Throwable-> parseCallback(null, method, null, 0, true, throwable) })
            , method)
    }
}
