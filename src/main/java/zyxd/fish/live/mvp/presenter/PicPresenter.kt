/*
 * Both requests share request, which subscribes with RetryWithDelay through addSubscription. It
 * always hides the view's loading and calls the caller's lambda only on code 0. Other codes and
 * stream errors go to showError.
 */
package zyxd.fish.live.mvp.presenter

import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.bean.UploadPersonImage
import com.callenia.baselibrary.bean.publishDynamicRequest
import com.callenia.baselibrary.bean.refreshHello
import com.callenia.baselibrary.utils.http.RetrofitHelper
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import io.reactivex.Observable
import zyxd.fish.live.api.ApiService
import zyxd.fish.live.base.BasePresenter
import zyxd.fish.live.mvp.contract.PicContract

/** Saves uploaded photos to my album, and publishes a dynamic. */
class PicPresenter : BasePresenter<PicContract.View>() {
    private val api by lazy { RetrofitHelper.getApiService(ApiService::class.java) }

    /**
     * When mView is null at answer time, the answer is dropped, including hideLoading. A stream
     * error shows code 0 with msgCode 0.
     */
    private fun request(call: Observable<HttpResult<Any>>, onOk: (PicContract.View, HttpResult<Any>) -> Unit) {
        addSubscription(call.compose(SchedulerUtils.ioToMain()).retryWhen(RetryWithDelay()).subscribe({ result ->
            val view = mView ?: return@subscribe
            view.hideLoading()
            if (result.code == 0) onOk(view, result) else view.showError(result.code, result.msgCode, result.msg)
        }, { e ->
            mView?.hideLoading()
            mView?.showError(0, 0, e.message ?: "")
        }))
    }

    /** flag is the caller's own mark for the upload. */
    fun uploadImage(image: UploadPersonImage, flag: Int) = request(api.uploadImage(image)) { v, _ -> v.uploadPicSuccess() }

    /**
     * The success result is rewrapped as refreshHello with the answer's code and msg, so the code
     * passed on is always 0.
     */
    fun publishDynamic(request: publishDynamicRequest) = request(api.sendDynamicImg(request)) { v, result ->
        v.publishDynamicSuccess(refreshHello(result.code, result.msg))
    }
}
