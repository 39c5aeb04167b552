/*
 * Sends two daily-task requests through addSubscription with RetryWithDelay and reports each
 * answer to mView. On code 0 the view gets its success method; otherwise it gets showError with
 * the server's code, msgCode and msg. A failed stream shows error code 0 with msgCode 0.
 */
package zyxd.fish.live.mvp.presenter

import android.app.Activity
import com.callenia.baselibrary.bean.ChangeContactData
import com.callenia.baselibrary.bean.TaskInfoRequest
import com.callenia.baselibrary.bean.TaskInfoResponds
import com.callenia.baselibrary.utils.http.RetrofitHelper
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import zyxd.fish.live.api.ApiService
import zyxd.fish.live.base.BasePresenter
import zyxd.fish.live.mvp.contract.DailyRewardContract

/** Daily tasks: claiming a task's reward, and saving my contact details (a task too). */
class DailyRewardPresenter : BasePresenter<DailyRewardContract.View>() {
    private val api by lazy { RetrofitHelper.getApiService(ApiService::class.java) }

    fun sendTaskReward(request: TaskInfoRequest) {
        addSubscription(api.sendTaskReward(request).compose(SchedulerUtils.ioToMain()).retryWhen(RetryWithDelay())
            .subscribe({ result ->
                val view = mView ?: return@subscribe
                val data = result.data
                // Success needs both code 0 and data of type TaskInfoResponds. A code-0 answer
                // with null or other data goes to showError with code 0.
                if (result.code == 0 && data is TaskInfoResponds) view.sendTaskRewardSuccess(data)
                else view.showError(result.code, result.msgCode, result.msg)
            }, { e -> mView?.showError(0, 0, e.message ?: "") }))
    }

    fun setContactDetails(activity: Activity?, data: ChangeContactData) {
        addSubscription(api.setContactDetails(data).compose(SchedulerUtils.ioToMain()).retryWhen(RetryWithDelay())
            .subscribe({ result ->
                val view = mView ?: return@subscribe
                // Only the code and msg reach the view; the answer's data is not read.
                if (result.code == 0) view.setContactDetailsSuccess(result.code, result.msg)
                else view.showError(result.code, result.msgCode, result.msg)
            },
                { e -> mView?.showError(0, 0, e.message ?: "") }))
    }
}
