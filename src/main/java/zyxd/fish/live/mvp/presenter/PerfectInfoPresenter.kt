/*
 * Sends one request through addSubscription with RetryWithDelay. The NetCallback is read when the
 * answer arrives, so setting or clearing it during the request decides where the result goes.
 */
package zyxd.fish.live.mvp.presenter

import com.callenia.baselibrary.bean.Perfect
import com.callenia.baselibrary.utils.http.RetrofitHelper
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import zyxd.fish.live.api.ApiService
import zyxd.fish.live.base.BasePresenter
import zyxd.fish.live.callback.NetCallback
import zyxd.fish.live.mvp.contract.AddInfoContract

/** Saves the base profile (avatar, nickname, gender, birthday); the result goes to the NetCallback, else the view. */
class PerfectInfoPresenter : BasePresenter<AddInfoContract.View>() {
    private var netCallback: NetCallback? = null

    fun setNetCallback(callback: NetCallback?) {
        netCallback = callback
    }

    fun perfectInfo(info: Perfect) {
        addSubscription(RetrofitHelper.getApiService(ApiService::class.java).perfectInfo(info)
            .compose(SchedulerUtils.ioToMain()).retryWhen(RetryWithDelay())
            .subscribe({ result ->
                val callback = netCallback
                // The branch order matters. A non-zero code fails first and falls back to
                // showError when there is no callback. On code 0, a set callback gets onSuccess(0,
                // msg); otherwise the view gets perfectInfoSuccess. Example: code 3 with no
                // callback leads to showError(3, msgCode, msg).
                when {
                    result.code != 0 -> callback?.onFail(result.code, result.msg)
                        ?: mView?.showError(result.code, result.msgCode, result.msg)
                    callback != null -> callback.onSuccess(result.code, result.msg)
                    else -> mView?.perfectInfoSuccess()
                }
            }, { e -> netCallback?.onFail(-1, e.message ?: "") ?: mView?.showError(0, 0, e.message ?: "") }))
    }
}
