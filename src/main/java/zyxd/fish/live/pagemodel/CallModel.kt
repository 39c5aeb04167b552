/*
 * Wraps three call requests on the shared ApiService: a heartbeat report, a server-time check and
 * an edit of a call record. All three follow one pattern. Each takes the calling method's name as
 * a key and returns early while isRequesting says that key is busy. It then subscribes a request
 * with retryWhen(RetryWithDelay()) and hands it to addDisposable under that key. Success and error
 * both go to parseCallback with the same key. The heartbeat and time methods match AnswerModel's,
 * except that the heartbeat here posts to heartbeat1v1 instead of callReceiveHeartbeat.
 */
package zyxd.fish.live.pagemodel

import com.callenia.baselibrary.bean.EditCallRecordReq
import com.callenia.baselibrary.bean.Test
import com.callenia.baselibrary.bean.VideoHeartReq
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.RequestDataBack
import com.callenia.baselibrary.utils.http.RequestBase
import com.callenia.baselibrary.utils.http.RetrofitHelper
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import zyxd.fish.live.api.ApiService

class CallModel : RequestBase() {

    private val tag = "CallModel_"

    /**
     * Created lazily on first request, so a CallModel that never sends anything never builds the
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

        // A zero room id means no request and no callback at all.
        if (roomId == 0L) {
            return
        }
        /*判断当前请求方法名称*/
        val methName: String = getMethName()
        /*判断当前请求方法名称是否在请求*/
        if (isRequesting(methName, resultBack)) {
            return
        }

        val req = VideoHeartReq(AppUtils.getUserId(), roomId, state, code)
        addDisposable(
            apiService.heartbeat1v1(req)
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

        // The time check sends only the current user id, the same body AnswerModel uses.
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

    /**
     * 修改通话记录
     */
    fun editCallRecord(req: EditCallRecordReq, resultBack: RequestDataBack) {
        // Unlike the heartbeat, this passes the caller's request object through with no id check,
        // so req must be complete before the call.
        val methName: String = getMethName()
        if (isRequesting(methName, resultBack)) {
            return
        }
        addDisposable(
            apiService.editCallRecord(req)
                .compose(SchedulerUtils.ioToMain())
                .retryWhen(RetryWithDelay())
                .subscribe(
                    { result -> parseCallback(result, methName, null, 0, false, null) }
                ) { throwable: Throwable? -> parseCallback(null, methName, null, 0, false, throwable) }, methName
        )
    }
}
