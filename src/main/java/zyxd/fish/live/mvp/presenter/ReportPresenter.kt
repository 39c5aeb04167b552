/*
 * Sends one report request. Loading is shown before it starts and hidden when the answer or an
 * error arrives; then the view gets reportSuccess on code 0 or showError otherwise.
 */
package zyxd.fish.live.mvp.presenter

import com.callenia.baselibrary.bean.Report
import com.callenia.baselibrary.utils.http.RetrofitHelper
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import zyxd.fish.live.api.ApiService
import zyxd.fish.live.base.BasePresenter
import zyxd.fish.live.mvp.contract.ReportContract

/** Sends a report or a piece of feedback. */
class ReportPresenter : BasePresenter<ReportContract.View>() {
    fun report(report: Report) {
        // Shown before subscribing so the indicator covers the whole request, retries included.
        mView?.showLoading()
        addSubscription(RetrofitHelper.getApiService(ApiService::class.java).report(report)
            .compose(SchedulerUtils.ioToMain()).retryWhen(RetryWithDelay())
            .subscribe({ result ->
                val view = mView ?: return@subscribe
                // If mView is null by then, nothing is hidden or shown.
                view.hideLoading()
                if (result.code == 0) view.reportSuccess() else view.showError(result.code, result.msgCode, result.msg)
            }, { e ->
                mView?.hideLoading()
                mView?.showError(0, 0, e.message ?: "")
            }))
    }
}
