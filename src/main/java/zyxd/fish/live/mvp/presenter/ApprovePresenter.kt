/*
 * Sends two requests through addSubscription, each retried by RetryWithDelay. Their answers go to
 * different listeners: real-name results go only to the NetCallback, and anchor approval goes only
 * to mView.
 */
package zyxd.fish.live.mvp.presenter

import com.callenia.baselibrary.bean.AnchorApprove
import com.callenia.baselibrary.bean.RealNameVerifyRequest
import com.callenia.baselibrary.utils.http.RetrofitHelper
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import zyxd.fish.live.api.ApiService
import zyxd.fish.live.base.BasePresenter
import zyxd.fish.live.callback.NetCallback
import zyxd.fish.live.mvp.contract.ApproveContract

/** Real-name verification (result to the NetCallback) and the anchor's photo-and-video approval (to the view). */
class ApprovePresenter : BasePresenter<ApproveContract.View>() {
    private val api by lazy { RetrofitHelper.getApiService(ApiService::class.java) }
    /**
     * Read when the answer arrives, not when the request starts, so the callback set last gets it.
     * While it is null, real-name results are dropped.
     */
    private var netCallback: NetCallback? = null

    fun setNetCallback(callback: NetCallback?) {
        netCallback = callback
    }

    fun realNameVerify(req: RealNameVerifyRequest) {
        // Code 0 becomes onSuccess(0, msg) and any other code becomes onFail with that code. A
        // stream error reaches onFail as -1 with the message, or an empty string when there is
        // none.
        addSubscription(api.realNameVerify(req).compose(SchedulerUtils.ioToMain()).retryWhen(RetryWithDelay())
            .subscribe({ result ->
                if (result.code == 0) netCallback?.onSuccess(result.code, result.msg)
                else netCallback?.onFail(result.code, result.msg)
            }, { e -> netCallback?.onFail(-1, e.message ?: "") }))
    }

    fun anchorApprove(req: AnchorApprove) {
        addSubscription(api.anchorApprove(req).compose(SchedulerUtils.ioToMain()).retryWhen(RetryWithDelay())
            .subscribe({ result ->
                val view = mView ?: return@subscribe
                view.hideLoading()
                // A null data is passed as Unit, so approveSuccess always gets a non-null value.
                if (result.code == 0) view.approveSuccess(result.data ?: Unit)
                else view.showError(result.code, result.msgCode, result.msg)
            }, { e -> mView?.showError(0, 0, e.message ?: "") }))
    }
}
