/*
 * Sends the quick-hello requests through the shared API service and reports each answer to a
 * RequestDataBack. Both public calls go through request, which moves the work via
 * SchedulerUtils.ioToMain, treats code 0 as success and any other code or a stream error as
 * failure. Every subscription is kept in one CompositeDisposable, so onDestroy cancels whatever is
 * still pending.
 */
package com.callenia.baselibrary.utils

import com.callenia.baselibrary.bean.HelloCfgReq
import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.bean.QuickAccostToUserRequest
import com.callenia.baselibrary.bean.UserHelloContentVoV3
import com.callenia.baselibrary.utils.http.RetrofitHelper
import com.callenia.baselibrary.utils.http.exception.ExceptionHandle
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/** The quick-hello requests: the user's hello config, and sending the chosen hellos. */
class QuickHelloModel {
    private val disposables = CompositeDisposable()

    fun loadQuickHelloGirl(type: Int, page: Int, back: RequestDataBack) =
        request(RetrofitHelper.service().myHelloContentCfg(HelloCfgReq(CacheData.mUserId, type, page)), back)

    fun sendQuickHelloGirl(
        textId: String, voiceId: String, photoId: String, users: List<Long?>,
        type: Int, multiGreetingBox: Boolean, uId: String, back: RequestDataBack
    ) {
        // Null user ids are dropped and the rest are sent as strings, e.g. [12, null, 7] becomes
        // ["12", "7"].
        val req = QuickAccostToUserRequest(
            CacheData.mUserId, textId, voiceId, photoId, users.mapNotNull { it?.toString() }, type, multiGreetingBox, uId
        )
        request(RetrofitHelper.service().getquickAccostToUser(req), back)
    }

    private fun <T> request(call: Observable<HttpResult<T>>, back: RequestDataBack) {
        disposables.add(call.compose(SchedulerUtils.ioToMain()).subscribe({
            // customData and customFlag are always null and 0 here, so a callback cannot tell
            // these requests apart by them.
            if (it.code == 0) back.onSuccess(it.data, it.msg, it.tipsMsg, it.code, it.msgCode, null, 0)
            else back.onFail(it.msg, it.code, null, 0)
        }, { back.onFail(ExceptionHandle.handleException(it, 0), ExceptionHandle.errorCode, null, 0) }))
    }

    /**
     * clear() disposes the current subscriptions but leaves the container usable, so later
     * requests still work after this call.
     */
    fun onDestroy() = disposables.clear()
}
