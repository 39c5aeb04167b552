/*
 * Sends the quick-match and video-cover requests and hands each answer to the attached view. Every
 * public method builds an ApiService call and passes it either to request, which unwraps an
 * HttpResult envelope, or to hello, which reads a refreshHello. Both lead into subscribe.
 * subscribe runs the call off the main thread, delivers the result on the main thread, retries
 * through RetryWithDelay and registers the subscription with BasePresenter's addSubscription. An
 * answer that arrives after the view has gone (mView null) is dropped.
 */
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
    /**
     * Built on the first request, then reused by every call from this presenter.
     */
    private val api by lazy { RetrofitHelper.getApiService(ApiService::class.java) }

    /**
     * Reads code, msgCode and msg from the envelope, so a success callback receives only r.data
     * and never the envelope itself.
     */
    private fun <T> request(call: Observable<HttpResult<T>>, onData: (matchContract.View, T) -> Unit) =
        subscribe(call, { it.code }, { it.msgCode }, { it.msg }) { v, r -> onData(v, r.data) }

    /** The calls that answer only the envelope's code and message, read as refreshHello. */
    private fun hello(call: Observable<refreshHello>, onData: (matchContract.View, refreshHello) -> Unit) =
        subscribe(call, { it.code }, { 0 }, { it.msg }, onData)

    /**
     * The three extractors let both response shapes share one path. refreshHello has no msgCode,
     * so hello supplies 0 for it.
     */
    private fun <R : Any> subscribe(
        call: Observable<R>, code: (R) -> Int, msgCode: (R) -> Int, msg: (R) -> String,
        onOk: (matchContract.View, R) -> Unit
    ) {
        addSubscription(call.compose(SchedulerUtils.ioToMain()).retryWhen(RetryWithDelay()).subscribe({ result ->
            val view = mView ?: return@subscribe
            // The loading indicator is hidden before the outcome is checked, so it clears on
            // success and on a server refusal alike.
            view.hideLoading()
            // Only code 0 counts as success. For example, a code of 5 calls showError(5, msgCode,
            // msg) and skips onOk.
            if (code(result) == 0) onOk(view, result) else view.showError(code(result), msgCode(result), msg(result))
        }, { e ->
            mView?.hideLoading()
            // A network or parsing error reports code 0 with the exception's message, or an empty
            // string when that message is null.
            mView?.showError2(0, e.message ?: "")
        }))
    }

    /**
     * The match data arrives unwrapped from the envelope.
     */
    fun getstartQuickMatch(req: startmatchRequest) =
        request(api.startQuickMatch(req)) { v, d -> v.getstartQuickMatchSuccess(d) }

    /**
     * Success needs only the envelope's code 0, which is why this goes through hello.
     */
    fun getcancelQuickMatch(req: Test) =
        hello(api.cancelQuickMatch(req)) { v, d -> v.getcancelQuickMatchSuccess(d) }

    /**
     * The cover list arrives as the envelope's data.
     */
    fun getmyVideoCoverList(req: Test) =
        request(api.myVideoCoverList(req)) { v, d -> v.getmyVideoCoverListSuccess(d) }

    /**
     * Like the use and delete calls below, this passes the whole refreshHello on to the view.
     */
    fun getuploadVideoCover(req: uploadVideoCoverRequest) =
        hello(api.uploadVideoCover(req)) { v, d -> v.getuploadVideoCoverSuccess(d) }

    fun getuseVideoCover(req: RequestUserInfo) =
        hello(api.useVideoCover(req)) { v, d -> v.getuseVideoCoverSuccess(d) }

    fun getdelVideoCover(req: RequestUserInfo) =
        hello(api.delVideoCover(req)) { v, d -> v.getdelVideoCoverSuccess(d) }
}
