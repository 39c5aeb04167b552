/*
 * Sends two requests through addSubscription with RetryWithDelay. getSettingInfo checks the answer
 * before calling the view, while getupdateSayHello hands on every answer.
 */
package zyxd.fish.live.mvp.presenter

import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.bean.SayHelloInfo
import com.callenia.baselibrary.bean.SettingInfo
import zyxd.fish.live.mvp.bean.User
import com.callenia.baselibrary.utils.http.RetrofitHelper
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import zyxd.fish.live.api.ApiService
import zyxd.fish.live.base.BasePresenter
import zyxd.fish.live.mvp.contract.SetContract

/** My settings: read them, and switch the greeting/message options. */
class SetPresenter : BasePresenter<SetContract.View>() {
    private val api by lazy { RetrofitHelper.getApiService(ApiService::class.java) }

    fun getSettingInfo(user: User) {
        addSubscription(api.getSettingInfo(user).compose(SchedulerUtils.ioToMain()).retryWhen(RetryWithDelay())
            .subscribe({ result ->
                val view = mView ?: return@subscribe
                // Needs both code 0 and SettingInfo data; otherwise showError runs, even on code 0
                // with null data.
                if (result.code == 0 && result.data is SettingInfo) view.getSettingInfoSuccess(result.data)
                else view.showError(result.code, result.msgCode, result.msg)
            }, { e -> mView?.showError(0, 0, e.message ?: "") }))
    }

    fun getupdateSayHello(info: SayHelloInfo) {
        // Every answer reaches getupdateSayHelloSuccess whatever its code, so the view must read
        // the code itself. The cast to HttpResult<Any> is unchecked at run time because generics
        // are erased.
        addSubscription(api.updateSayHello(info).compose(SchedulerUtils.ioToMain()).retryWhen(RetryWithDelay())
            .subscribe({ result ->
                @Suppress("UNCHECKED_CAST")
                mView?.getupdateSayHelloSuccess(result as HttpResult<Any>)
            }, { e -> mView?.showError(0, 0, e.message ?: "") }))
    }
}
