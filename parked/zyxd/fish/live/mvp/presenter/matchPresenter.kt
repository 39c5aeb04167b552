package zyxd.fish.live.mvp.presenter

import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.bean.RequestUserInfo
import com.callenia.baselibrary.bean.Test
import com.callenia.baselibrary.bean.myVideoCoverList
import com.callenia.baselibrary.bean.refreshHello
import com.callenia.baselibrary.bean.startmatch
import com.callenia.baselibrary.bean.startmatchRequest
import com.callenia.baselibrary.bean.uploadVideoCoverRequest
import com.callenia.baselibrary.utils.http.RetrofitHelper
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import io.reactivex.Observable
import zyxd.fish.live.api.ApiService
import zyxd.fish.live.base.BasePresenter
import zyxd.fish.live.mvp.contract.matchContract

/** Quick video matching (start, cancel) and my video covers (list, upload, use). */
class matchPresenter : BasePresenter<matchContract.View>() {
    private val api by lazy { RetrofitHelper.getApiService(ApiService::class.java) }

    private fun <T> request(call: Observable<HttpResult<Any>>, onData: (matchContract.View, T) -> Unit) {
        addSubscription(call.compose(SchedulerUtils.ioToMain()).retryWhen(RetryWithDelay()).subscribe({ result ->
            val view = mView ?: return@subscribe
            view.hideLoading()
            @Suppress("UNCHECKED_CAST")
            if (result.code == 0) onData(view, result.data as T) else view.showError(result.code, result.msgCode, result.msg)
        }, { e ->
            mView?.hideLoading()
            mView?.showError2(0, e.message ?: "")
        }))
    }

    fun getstartQuickMatch(req: startmatchRequest) =
        request<startmatch>(api.startQuickMatch(req)) { v, d -> v.getstartQuickMatchSuccess(d) }

    fun getcancelQuickMatch(req: Test) =
        request<refreshHello>(api.cancelQuickMatch(req)) { v, d -> v.getcancelQuickMatchSuccess(d) }

    fun getmyVideoCoverList(req: Test) =
        request<myVideoCoverList>(api.myVideoCoverList(req)) { v, d -> v.getmyVideoCoverListSuccess(d) }

    fun getuploadVideoCover(req: uploadVideoCoverRequest) =
        request<refreshHello>(api.uploadVideoCover(req)) { v, d -> v.getuploadVideoCoverSuccess(d) }

    fun getuseVideoCover(req: RequestUserInfo) =
        request<refreshHello>(api.useVideoCover(req)) { v, d -> v.getuseVideoCoverSuccess(d) }
}
