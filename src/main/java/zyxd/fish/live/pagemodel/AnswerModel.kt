/*
 * Sends two requests for the answering side of a call through the shared ApiService: a call
 * heartbeat report and a server-time check. Each method takes its own method name as a key and
 * stops when isRequesting reports that key busy. Otherwise it subscribes a request and registers
 * it with addDisposable under that key. Success and failure both end in parseCallback with the
 * same key, with the result or the throwable in the matching slot, and resultBack itself is handed
 * only to isRequesting.
 */
package zyxd.fish.live.pagemodel

import com.callenia.baselibrary.bean.Test
import com.callenia.baselibrary.bean.VideoHeartReq
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.RequestDataBack
import com.callenia.baselibrary.utils.http.RequestBase
import com.callenia.baselibrary.utils.http.RetrofitHelper
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import zyxd.fish.live.api.ApiService

class AnswerModel : RequestBase() {

    private val tag = "AnswerModel_"

    /**
     * Built on first use, so a model that never sends a request never asks RetrofitHelper for the
     * service.
     */
    private val apiService by lazy {
        RetrofitHelper.getApiService(ApiService::class.java)
    }

    /**
     * 通话上报
     */
    fun reportHeart(
        roomId: Long,
        state: Int,
        code: String?,
        resultBack: RequestDataBack
    ) {

        // A room id of 0 sends nothing and never reaches isRequesting or parseCallback, so the
        // caller gets no success or failure for it.
        if (roomId == 0L) {
            return
        }
        /*判断当前请求方法名称*/
        val methName: String = getMethName()
        /*判断当前请求方法名称是否在请求*/
        if (isRequesting(methName, resultBack)) {
            return
        }

        // The heartbeat carries the current user id plus the room id, state and code as given, and
        // code may be null.
        val req = VideoHeartReq(AppUtils.getUserId(), roomId, state, code)
        addDisposable(
            apiService.callReceiveHeartbeat(req)
                .compose(SchedulerUtils.ioToMain())
                .retryWhen(RetryWithDelay())
                .subscribe(
                    { result -> parseCallback(result, methName, null, 0, false, null) }
                ) { throwable: Throwable? ->
                    parseCallback(
                        null,
                        methName,
                        null,
                        0,
                        false,
                        throwable
                    )
                }, methName
        )
    }

    /**
     * 校验服务器时间
     * @param resultBack RequestDataBack
     */
    fun requestServerTime(resultBack: RequestDataBack) { /*判断当前请求方法名称*/
        val methName: String = getMethName()
        /*判断当前请求方法名称是否在请求*/
        if (isRequesting(methName, resultBack)) {
            return
        }

        // Only the user id goes into the server-time request; AnswerPresenter.initCallTime reads
        // the reply data as a Boolean.
        val req = Test(AppUtils.getUserId())
        addDisposable(
            apiService.requestServerTime(req)
                .compose(SchedulerUtils.ioToMain())
                .retryWhen(RetryWithDelay())
                .subscribe(
                    { result -> parseCallback(result, methName, null, 0, false, null) }
                ) { throwable: Throwable? ->
                    parseCallback(
                        null,
                        methName,
                        null,
                        0,
                        false,
                        throwable
                    )
                }, methName
        )
    }
}
