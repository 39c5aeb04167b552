/*
 * Each public method builds its call through the lazily created ApiService and hands it to
 * request, keyed by the calling method's name from getMethName, so a repeat of a method while its
 * call is pending is skipped and each outcome reaches parseCallback.
 */
package zyxd.fish.live.utils

import com.callenia.baselibrary.bean.HelloCfgReq
import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.bean.InteractReq
import com.callenia.baselibrary.bean.SettingHelloReq
import com.callenia.baselibrary.bean.UserId
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.RequestDataBack
import com.callenia.baselibrary.utils.http.RequestBase
import com.callenia.baselibrary.utils.http.RetrofitHelper
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import io.reactivex.Observable
import zyxd.fish.live.api.ApiService

/** The greeting ("hello") and pat requests of HelloPaiPaiPre, one pending request per method. */
class HelloPaiPaiModel : RequestBase() {
    private val apiService: ApiService by lazy { RetrofitHelper.getApiService(ApiService::class.java) }

    fun reportHello(request: InteractReq, back: RequestDataBack) =
        request(getMethName(), back, apiService.reportHello(request))

    fun settingHello(request: SettingHelloReq, back: RequestDataBack) =
        request(getMethName(), back, apiService.settingHello(request))

    fun myHelloContentCfg(request: HelloCfgReq, back: RequestDataBack) =
        request(getMethName(), back, apiService.myHelloContentCfg(request))

    fun getVoiceHelloContentRecommend(back: RequestDataBack) =
        request(getMethName(), back, apiService.getVoiceHelloContentRecommend(UserId(AppUtils.getUserId())))

    private fun <T> request(methName: String, back: RequestDataBack, call: Observable<HttpResult<T>>) {
        // Returns without a new call when isRequesting reports one already pending under methName.
        if (isRequesting(methName, back)) return
        // The subscription is kept under methName through addDisposable; success passes the
        // HttpResult to parseCallback, and failure passes the throwable with no result.
        addDisposable(call.compose(SchedulerUtils.ioToMain()).subscribe(
            { parseCallback(it, methName, null, 0, false, null) },
            { parseCallback(null, methName, null, 0, false, it) }), methName)
    }
}
