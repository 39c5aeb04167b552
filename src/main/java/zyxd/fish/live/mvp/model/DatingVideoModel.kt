/*
 * Wraps four discount and video-pool server calls for the current user, each built as an RxJava
 * chain on a lazily created ApiService. Every method takes a key from its own name and returns
 * early if isRequesting reports that key busy with resultBack. Otherwise it registers the
 * subscription under that key through addDisposable, so replies and errors both reach
 * parseCallback. The status query adds its own one-second time gate, kept in
 * discountsVideoPoolStartTime, before that same busy check. All four pass false as the fifth
 * parseCallback argument.
 */
package zyxd.fish.live.mvp.model

import com.callenia.baselibrary.bean.CheckDiscountsVideoPoolRes
import com.callenia.baselibrary.bean.DisCountVideoPoolReq
import com.callenia.baselibrary.bean.GetDiscountsVideoPoolStatusRes
import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.bean.UserId
import com.callenia.baselibrary.bean.VideoPoolList
import com.callenia.baselibrary.bean.VideoPoolReq
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.CacheData
import com.callenia.baselibrary.utils.RequestDataBack
import com.callenia.baselibrary.utils.http.RequestBase
import com.callenia.baselibrary.utils.http.RetrofitHelper
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import zyxd.fish.live.api.ApiService

class DatingVideoModel: RequestBase() {

    private val tag = "DatingVideoModel"
    private val apiService by lazy {
        RetrofitHelper.getApiService(ApiService::class.java)
    }
    /**
     * Wall-clock time in milliseconds of the last status query that passed the time gate. It
     * starts at 0, which means none yet, so the first call is never gated.
     */
    private var discountsVideoPoolStartTime = 0L

    /**
     * 更新优惠视频池结果
     */
    fun updateDiscountsVideoPool(status: Int, lotteryCount: Int, resultBack: RequestDataBack) {
        val method = getMethName()
        if (isRequesting(method, resultBack)) {
            return
        }
        // Sends the caller's status and lotteryCount together with the current user id in one
        // request body.
        addDisposable(apiService.updateDiscountsVideoPool(
            DisCountVideoPoolReq(AppUtils.getUserId(), status, lotteryCount))
            .compose(SchedulerUtils.ioToMain<HttpResult<Any>>())
            .retryWhen(RetryWithDelay())
            .subscribe(
                { t: HttpResult<Any> -> parseCallback(t, method, null, 0, false, null)},
                { throwable: Throwable -> parseCallback(null, method, null, 0, false, throwable) })
            , method)
    }

    /**
     * 查询优惠视频池结果
     */
    fun checkDiscountsVideoPoolResult(resultBack: RequestDataBack) {
        val method = getMethName()
        if (isRequesting(method, resultBack)) {
            return
        }
        // Only the current user id is sent, and the reply is typed as CheckDiscountsVideoPoolRes.
        addDisposable(apiService.checkDiscountsVideoPoolResult(UserId(AppUtils.getUserId()))
            .compose(SchedulerUtils.ioToMain<HttpResult<CheckDiscountsVideoPoolRes>>())
            .retryWhen(RetryWithDelay())
            .subscribe(
                { t: HttpResult<CheckDiscountsVideoPoolRes> -> parseCallback(t, method, null, 0, false, null)},
                { throwable: Throwable -> parseCallback(null, method, null, 0, false, throwable) })
            , method)
    }

    /**
     * 获取视频池列表
     */
    fun getVideoPoolList(request: VideoPoolReq, resultBack: RequestDataBack) {
        val method = getMethName()
        if (isRequesting(method, resultBack)) {
            return
        }
        // The caller builds the VideoPoolReq, and it is passed through unchanged.
        addDisposable(apiService.getVideoPoolList(request)
            .compose(SchedulerUtils.ioToMain<HttpResult<VideoPoolList>>())
            .retryWhen(RetryWithDelay())
            .subscribe(
                { t: HttpResult<VideoPoolList> -> parseCallback(t, method, null, 0, false, null)},
                { throwable: Throwable -> parseCallback(null, method, null, 0, false, throwable) })
            , method)
    }

    /**
     * 获取优惠视频池状态
     */
    fun getDiscountsVideoPoolStatus(resultBack: RequestDataBack) {
        // 一秒内的重复调用直接忽略
        if (discountsVideoPoolStartTime > 0L && (System.currentTimeMillis() - discountsVideoPoolStartTime) < 1000L){
            return
        }
        // The stamp is taken before the busy check below, so a call that is later dropped as in
        // flight still restarts the window. Example: calls come at 5000, 5600 and 6200 ms. The
        // call at 5600 is only 600 ms after 5000 and is ignored; the call at 6200 is 1200 ms after
        // 5000 and proceeds.
        discountsVideoPoolStartTime = System.currentTimeMillis()
        // This method reads the user id from CacheData.mUserId, while the other three use
        // AppUtils.getUserId().
        val id = UserId(CacheData.mUserId)
        val method = getMethName()
        if (isRequesting(method, resultBack)) {
            return
        }
        addDisposable(apiService.getDiscountsVideoPoolStatus(id)
            .compose(SchedulerUtils.ioToMain<HttpResult<GetDiscountsVideoPoolStatusRes>>())
            .retryWhen(RetryWithDelay())
            .subscribe(
                { t: HttpResult<GetDiscountsVideoPoolStatusRes> -> parseCallback(t, method, null, 0, false, null)},
                { throwable: Throwable -> parseCallback(null, method, null, 0, false, throwable) })
            , method)
    }
}
