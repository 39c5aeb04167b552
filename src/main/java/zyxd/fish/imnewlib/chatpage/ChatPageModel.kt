/*
 * Sends the chat screen's network requests, one method per endpoint, and every method runs the
 * same pipeline inherited from RequestBase. First, a method takes its own name from getMethName()
 * and stops if isRequesting reports that name as busy. It then builds a request from
 * AppUtils.getUserId() and the chat partner id, which comes either from a parameter or from the
 * shared Constants.chatPageUserId. The Retrofit call is composed with SchedulerUtils.ioToMain and
 * retried through RetryWithDelay. Success and error both go to parseCallback under that same name,
 * and addDisposable stores the subscription under it, so one name links the busy check, the result
 * routing and the disposal.
 */
package zyxd.fish.imnewlib.chatpage

import com.callenia.baselibrary.bean.AiBreakRequest
import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.bean.LongLongIntRequest
import com.callenia.baselibrary.bean.LongLongRequest
import com.callenia.baselibrary.bean.PriceSettingResult
import com.callenia.baselibrary.bean.QuickGiftRequest
import com.callenia.baselibrary.bean.QuickTipsRequest
import com.callenia.baselibrary.bean.RedPkgTaskRes
import com.callenia.baselibrary.bean.RequestUserInfo
import com.callenia.baselibrary.bean.UserReq
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.RequestDataBack
import com.callenia.baselibrary.utils.http.RequestBase
import com.callenia.baselibrary.utils.http.RetrofitHelper
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils

/**
 * Implements ChatPageModelImpl and adds three public methods outside that interface, each of which
 * takes a request object the caller has already built.
 */
class ChatPageModel : RequestBase(), ChatPageModelImpl {

    private val tag = "ChatPageModel_"

    override fun loadUserInfo(friendId: String, resultBack: RequestDataBack) {
        // friendId arrives as a String; if AppUtils.toLong turns it into 0, the method returns
        // before the busy check, so nothing is sent and resultBack is never used.
        val userId = AppUtils.toLong(friendId)
        if (userId == 0L) {
            return
        }

        val methName = getMethName()
        // resultBack is handed only to isRequesting; the subscribe lambdas below reach
        // parseCallback by methName alone.
        if (isRequesting(methName, resultBack)) {
            return
        }

        val request = QuickTipsRequest(AppUtils.getUserId(), userId)
        // The success lambda passes the HttpResult with a null error, and the error lambda passes
        // a null result with the Throwable; methName, given as the second argument to
        // addDisposable, keys the subscription.
        addDisposable(RetrofitHelper.service()
            .getImPageInfo(request)
            .compose(SchedulerUtils.ioToMain<HttpResult<*>>())
            .retryWhen(RetryWithDelay())
            .subscribe({ result -> parseCallback(result, methName, null, 0, true, null) }
            ) { e -> parseCallback(null, methName, null, 0, true, e) }, methName
        )
    }

    /**
     * Same pipeline as loadUserInfo, but friendId is already a Long; 0 means no request.
     */
    override fun priceSetting(friendId: Long, resultBack: RequestDataBack) {
        if (friendId == 0L) {
            return
        }

        val methName = getMethName()
        if (isRequesting(methName, resultBack)) {
            return
        }

        val req = UserReq(AppUtils.getUserId(), friendId)
        addDisposable(RetrofitHelper.service()
            .priceSetting(req)
            .compose(SchedulerUtils.ioToMain<HttpResult<*>>())
            .retryWhen(RetryWithDelay())
            .subscribe({ result -> parseCallback(result, methName, null, 0, true, null) }
            ) { e -> parseCallback(null, methName, null, 0, true, e) }, methName
        )
    }

    /**
     * The request object is sent exactly as given, with no check on its contents.
     */
    override fun priceReport(request: PriceSettingResult, resultBack: RequestDataBack) {
        val methName = getMethName()
        if (isRequesting(methName, resultBack)) {
            return
        }

        addDisposable(RetrofitHelper.service()
            .priceReport(request)
            .compose(SchedulerUtils.ioToMain<HttpResult<*>>())
            .retryWhen(RetryWithDelay())
            .subscribe({ result -> parseCallback(result, methName, null, 0, true, null) }
            ) { e -> parseCallback(null, methName, null, 0, true, e) }, methName
        )
    }

    override fun requestRedPkgTask(resultBack: RequestDataBack) {
        val methName = getMethName()
        if (isRequesting(methName, resultBack)) {
            return
        }

        // The partner id is read from Constants.chatPageUserId at call time, so it must already be
        // set for the open chat; no range check is made on it here.
        val req =
            UserReq(AppUtils.getUserId(), AppUtils.toLong(Constants.chatPageUserId))
        addDisposable(RetrofitHelper.service()
            .requestRedPkgTask(req)
            .compose(SchedulerUtils.ioToMain<HttpResult<*>>())
            .retryWhen(RetryWithDelay())
            .subscribe({ result -> parseCallback(result, methName, null, 0, true, null) }
            ) { e -> parseCallback(null, methName, null, 0, true, e) }, methName
        )
    }

    override fun reportRedPkgTask(taskId: Int, progress: Int, resultBack: RequestDataBack) {
        val methName = getMethName()
        if (isRequesting(methName, resultBack)) {
            return
        }

        // The constructor arguments run user id, partner id, progress, taskId, which reverses the
        // method's own parameter order of taskId then progress.
        val res = RedPkgTaskRes(
            AppUtils.getUserId(),
            AppUtils.toLong(Constants.chatPageUserId),
            progress,
            taskId
        )
        addDisposable(RetrofitHelper.service()
            .reportRedPkgTask(res)
            .compose(SchedulerUtils.ioToMain<HttpResult<*>>())
            .retryWhen(RetryWithDelay())
            .subscribe({ result -> parseCallback(result, methName, null, 0, true, null) }
            ) { e -> parseCallback(null, methName, null, 0, true, e) }, methName
        )
    }

    override fun requestGiftInfo(resultBack: RequestDataBack) {
        val methName = getMethName()
        if (isRequesting(methName, resultBack)) {
            return
        }

        val info = RequestUserInfo(
            AppUtils.getUserId(),
            AppUtils.toLong(Constants.chatPageUserId)
        )
        addDisposable(
            RetrofitHelper.service().requestGiftList(info)
                .compose(SchedulerUtils.ioToMain<HttpResult<*>>())
                .retryWhen(RetryWithDelay())
                .subscribe({ result: HttpResult<*> -> parseCallback(result, methName, null, 0, true, null) }
                ) { e: Throwable -> parseCallback(null, methName, null, 0, true, e) }, methName
        )
    }

    /**
     * The caller supplies the UserReq. Success passes false as the fifth parseCallback argument
     * where most methods pass true, while the error path still passes true.
     */
    fun getC2cCommonInfo(
        request: UserReq,
        resultBack: RequestDataBack
    ) {
        val methName = getMethName()
        if (isRequesting(methName, resultBack)) {
            return
        }
        // This guard runs after the busy check, so when a is 0 or negative the method returns here
        // and nothing is sent.
        if (request.a <= 0) {
            return
        }

        addDisposable(
            RetrofitHelper.service().getC2cCommonInfo(request)
                .compose(SchedulerUtils.ioToMain<HttpResult<*>>())
                .retryWhen(RetryWithDelay())
                .subscribe(
                    { result: HttpResult<*> -> parseCallback(result, methName, null, 0, false, null) }
                ) { e: Throwable -> parseCallback(null, methName, null, 0, true, e) },
            methName
        )
    }


    /**
     * Same shape as getC2cCommonInfo, with a QuickGiftRequest; its success path also passes false
     * to parseCallback.
     */
    fun sendQuicklyGift(
        request: QuickGiftRequest,
        resultBack: RequestDataBack
    ) {
        val methName = getMethName()
        if (isRequesting(methName, resultBack)) {
            return
        }
        if (request.a <= 0) {
            return
        }

        addDisposable(
            RetrofitHelper.service().sendQuicklyGift(request)
                .compose(SchedulerUtils.ioToMain<HttpResult<*>>())
                .retryWhen(RetryWithDelay())
                .subscribe(
                    { result: HttpResult<*> -> parseCallback(result, methName, null, 0, false, null) }
                ) { e: Throwable -> parseCallback(null, methName, null, 0, true, e) },
            methName
        )
    }

    /**
     * Same shape as getC2cCommonInfo, except that success passes true, as the interface methods
     * do.
     */
    fun getImPageInfoTipsContent(
        request: UserReq,
        resultBack: RequestDataBack
    ) {
        val methName = getMethName()
        if (isRequesting(methName, resultBack)) {
            return
        }
        if (request.a <= 0) {
            return
        }

        addDisposable(
            RetrofitHelper.service().getImPageInfoTipsContent(request)
                .compose(SchedulerUtils.ioToMain<HttpResult<*>>())
                .retryWhen(RetryWithDelay())
                .subscribe(
                    { result: HttpResult<*> -> parseCallback(result, methName, null, 0, true, null) }
                ) { e: Throwable -> parseCallback(null, methName, null, 0, true, e) },
            methName
        )
    }

    override fun requestVideoShow(resultBack: RequestDataBack) {
        val methName = getMethName()
        if (isRequesting(methName, resultBack)) {
            return
        }
        val request = LongLongRequest(
            AppUtils.getUserId(),
            AppUtils.toLong(Constants.chatPageUserId)
        )
        // Both ids are read when the method is called. For example, if chatPageUserId converts to
        // 0, one of a or b is 0 and the method returns without a request.
        if (request.a <= 0 || request.b <= 0) {
            return
        }

        addDisposable(RetrofitHelper.service().videoShow(request)
            .compose(SchedulerUtils.ioToMain<HttpResult<*>>())
            .retryWhen(RetryWithDelay())
            .subscribe({ result -> parseCallback(result, methName, null, 0, true, null) }
            ) { e -> parseCallback(null, methName, null, 0, true, e) }, methName
        )
    }

    override fun getInfoDiamondTaskInfo(resultBack: RequestDataBack) {
        val methName = getMethName()
        if (isRequesting(methName, resultBack)) {
            return
        }
        val req =
            UserReq(AppUtils.getUserId(), AppUtils.toLong(Constants.chatPageUserId))
        // The same positivity guard as requestVideoShow, applied to the UserReq.
        if (req.a <= 0 || req.b <= 0) {
            return
        }
        addDisposable(RetrofitHelper.service()
            .getIncomeDiamondTaskInfo(req)
            .compose(SchedulerUtils.ioToMain<HttpResult<*>>())
            .retryWhen(RetryWithDelay())
            .subscribe({ result -> parseCallback(result, methName, null, 0, true, null) }
            ) { e -> parseCallback(null, methName, null, 0, true, e) }, methName
        )
    }

    override fun reportVerify(type: Int, resultBack: RequestDataBack) {
        val methName = getMethName()
        if (isRequesting(methName, resultBack)) {
            return
        }
        // The type argument goes through unchanged as the third field.
        val request = LongLongIntRequest(
            AppUtils.getUserId(),
            AppUtils.toLong(Constants.chatPageUserId),
            type
        )
        // Requires both a and b to be greater than 0 before sending.
        if (request.a <= 0 || request.b <= 0) {
            return
        }
        addDisposable(
            RetrofitHelper.service()
                .reportVerifyInvite(request)
                .compose(SchedulerUtils.ioToMain<HttpResult<*>>())
                .retryWhen(RetryWithDelay())
                .subscribe(
                    { result -> parseCallback(result, methName, null, 0, true, null) }
                ) { e -> parseCallback(null, methName, null, 0, true, e) }, methName
        )
    }

    override fun applyAiContentToken(sceneType: Int, resultBack: RequestDataBack) {
        val methName = getMethName()
        if (isRequesting(methName, resultBack)) {
            return
        }
        // Builds the same request type as reportVerify but puts no positivity guard on a or b, so
        // whatever the ids convert to is sent.
        val request = LongLongIntRequest(AppUtils.getUserId(),
            AppUtils.toLong(Constants.chatPageUserId),
            sceneType)
        // Like getC2cCommonInfo, success passes false to parseCallback.
        addDisposable(RetrofitHelper.service()
            .applyAiContentToken(request)
            .compose(SchedulerUtils.ioToMain<HttpResult<*>>())
            .retryWhen(RetryWithDelay())
            .subscribe({ result -> parseCallback(result, methName, null, 0, false, null) }
            ) { e -> parseCallback(null, methName, null, 0, true, e) }, methName)
    }

    override fun getAiContentByToken(token: String, resultBack: RequestDataBack) {
        val methName = getMethName()
        if (isRequesting(methName, resultBack)) {
            return
        }
        // token is sent with the current user id and no check on its length or content.
        val request = AiBreakRequest(AppUtils.getUserId(), token)
        addDisposable(RetrofitHelper.service()
            .getAiContentByToken(request)
            .compose(SchedulerUtils.ioToMain<HttpResult<*>>())
            .retryWhen(RetryWithDelay())
            .subscribe({ result -> parseCallback(result, methName, null, 0, false, null)
            }
            ) { e -> parseCallback(null, methName, null, 0, true, e) }, methName)
    }
}
