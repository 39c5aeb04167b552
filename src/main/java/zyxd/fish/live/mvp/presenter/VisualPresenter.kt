/*
 * Reads the price settings once through addSubscription with RetryWithDelay. The view is called
 * only while mView is still set.
 */
package zyxd.fish.live.mvp.presenter

import zyxd.fish.live.mvp.bean.User
import com.callenia.baselibrary.bean.VideoConfigInfo
import com.callenia.baselibrary.utils.http.RetrofitHelper
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import zyxd.fish.live.api.ApiService
import zyxd.fish.live.base.BasePresenter
import zyxd.fish.live.mvp.contract.VisualContract

/** Reads my call price settings (video/voice) for the price settings page. */
class VisualPresenter : BasePresenter<VisualContract.View>() {
    fun getVisualConfigInfo(user: User) {
        addSubscription(RetrofitHelper.getApiService(ApiService::class.java).getVisualConfigInfo(user)
            .compose(SchedulerUtils.ioToMain()).retryWhen(RetryWithDelay())
            .subscribe({ result ->
                val view = mView ?: return@subscribe
                val data = result.data
                // Code 0 with VideoConfigInfo data calls getVisualConfigSuccess. Anything else,
                // including code 0 with null data, calls showError, and a stream error shows code
                // 0 with msgCode 0.
                if (result.code == 0 && data is VideoConfigInfo) view.getVisualConfigSuccess(data)
                else view.showError(result.code, result.msgCode, result.msg)
            }, { e -> mView?.showError(0, 0, e.message ?: "") }))
    }
}
