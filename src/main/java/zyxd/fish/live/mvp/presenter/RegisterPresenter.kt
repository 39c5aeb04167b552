/*
 * getTelCode goes through RequestManager, while bindAccount goes through ApiService with
 * RetryWithDelay and addSubscription. Both report to netCallback as it is when the answer arrives,
 * and mView is never used. A stream error in bindAccount arrives as onFail(-1) with the message,
 * or an empty string when there is none.
 */
package zyxd.fish.live.mvp.presenter

import com.callenia.baselibrary.bean.BindAccount
import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.bean.PhoneCodeRequest
import com.callenia.baselibrary.track.ShenCeTrackHelper
import com.callenia.baselibrary.utils.http.RetrofitHelper
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import zyxd.fish.live.api.ApiService
import zyxd.fish.live.base.BasePresenter
import zyxd.fish.live.callback.NetCallback
import zyxd.fish.live.mvp.bean.Code
import zyxd.fish.live.mvp.contract.RegisterContract
import zyxd.fish.live.request.RequestBack
import zyxd.fish.live.request.RequestManager

/** SMS codes and binding a phone number to the account; each result goes to the NetCallback set last. */
class RegisterPresenter : BasePresenter<RegisterContract.View>() {
    private var netCallback: NetCallback? = null

    fun setNetCallback(callback: NetCallback?) {
        netCallback = callback
    }

    fun getTelCode(code: Code) {
        // Built from the Code's b and c fields plus the ShenCe id from ShenCeTrackHelper.
        val request = PhoneCodeRequest(code.b, code.c, ShenCeTrackHelper.getShenCeId())
        RequestManager.getTelCode(request, object : RequestBack() {
            override fun onSuccess(o: Any, msg: String, code: Int, flag: Int) {
                super.onSuccess(o, msg, code, flag)
                // Here code is the Int parameter of onSuccess, which shadows getTelCode's Code
                // argument, so the callback gets the answer's code.
                netCallback?.onSuccess(code, msg)
            }

            override fun onFail(msg: String, code: Int, flag: Int) {
                super.onFail(msg, code, flag)
                netCallback?.onFail(code, msg)
            }
        })
    }

    fun bindAccount(account: BindAccount) {
        // Non-zero codes pass to onFail unchanged. Example: code 0 gives onSuccess(2, msg), and
        // code 5 gives onFail(5, msg).
        addSubscription(
            RetrofitHelper.getApiService(ApiService::class.java).bindAccount(account)
                .compose(SchedulerUtils.ioToMain())
                .retryWhen(RetryWithDelay())
                .subscribe({ result: HttpResult<*> ->
                    // 2: the phone is bound (ChangePhoneActivity closes on it); getTelCode's success passes the answer's code
                    if (result.code == 0) netCallback?.onSuccess(2, result.msg)
                    else netCallback?.onFail(result.code, result.msg)
                }, { e: Throwable -> netCallback?.onFail(-1, e.message ?: "") })
        )
    }
}
