/*
 * Sends the home page's network requests; most methods build a body from the current user id in
 * AppUtils and pass it to the shared apiService. Each method gets a request key, returns early if
 * isRequesting reports that key busy, then subscribes to the call through SchedulerUtils.ioToMain
 * and RetryWithDelay. The Disposable is registered with addDisposable under the same key. Success
 * and failure both end in parseCallback with that key, so the key is what ties a response back to
 * its caller. Two side effects happen outside that pattern: reportLocation writes a preference,
 * and hang exits the call room.
 */
package zyxd.fish.live.ui.activity

import zyxd.fish.live.api.createApiService
import android.annotation.SuppressLint

import com.callenia.baselibrary.bean.H5menuResult
import com.callenia.baselibrary.bean.HomeTopInfoReq
import com.callenia.baselibrary.bean.IntimacyInfoRequest
import com.callenia.baselibrary.bean.Location
import com.callenia.baselibrary.bean.QuickTipsRequest
import com.callenia.baselibrary.bean.RequestOnlineUserBean
import com.callenia.baselibrary.bean.SwitchConfigReq
import com.callenia.baselibrary.bean.Test
import com.callenia.baselibrary.bean.UserId
import com.callenia.baselibrary.bean.UserReq
import com.callenia.baselibrary.bean.VideoCall
import com.callenia.baselibrary.bean.sendchatupHttpResultV2
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.RequestDataBack
import com.callenia.baselibrary.utils.SpKey
import com.callenia.baselibrary.utils.SpUtils2
import com.callenia.baselibrary.utils.SystemUtil
import com.callenia.baselibrary.utils.http.RequestBase
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils

import zyxd.fish.live.App

/**
 * Every method uses getMethName, isRequesting, addDisposable and parseCallback from RequestBase;
 * the only other instance state is the lazy apiService.
 */
class HomePageModel : RequestBase(), HomePageModelImpl {

    private val tag = "HomePageModel_"

    /**
     * Created by createApiService on first use, then reused by every request method of this
     * instance.
     */
    private val apiService by lazy { createApiService() }

    override fun requestTvWall(resultBack: RequestDataBack) {
        val methName = getMethName()
        // When isRequesting is true for this key, the method returns before building a body, so no
        // second subscription is made under the same name.
        if (isRequesting(methName, resultBack)) return

        val req = UserId(AppUtils.getUserId())
        // The Disposable is stored under methName, the same key both consumers pass to
        // parseCallback, so the stored subscription and the reported result share one name.
        addDisposable(
            apiService.getTVNotifyContent(req).compose(SchedulerUtils.ioToMain()).retryWhen(
                RetryWithDelay()
            ).subscribe({ result ->
                parseCallback(result, methName, null, 0, true, null)
            }, { t ->
                parseCallback(null, methName, null, 0, true, t)
            }), methName
        )
    }

    override fun singleRequest(resultBack: RequestDataBack) {
        val methName = getMethName()
        if (isRequesting(methName, resultBack)) return

        // The body carries only the current user id, as in requestTvWall, but the call goes to
        // apiService.singleRequest.
        val req = UserId(AppUtils.getUserId())
        addDisposable(
            apiService.singleRequest(req).compose(SchedulerUtils.ioToMain()).retryWhen(
                RetryWithDelay()
            ).subscribe({ result ->
                parseCallback(result, methName, null, 0, true, null)
            }, { t ->
                parseCallback(null, methName, null, 0, true, t)
            }), methName
        )
    }

    override fun switchConfig(resultBack: RequestDataBack) {
        val methName = getMethName()
        if (isRequesting(methName, resultBack)) return

        // The first two arguments are read at call time from AppUtils and SystemUtil; the last two
        // are fixed literals sent unchanged on every call.
        val req = SwitchConfigReq(
            AppUtils.getUserId(), SystemUtil.getAppVer(),
            "3.4.50", "daltavia_baidu_04"
        )
        addDisposable(
            apiService.switchConfig(req)
                .compose(SchedulerUtils.ioToMain())
                .retryWhen(
                    RetryWithDelay()
                ).subscribe({ result ->
                    parseCallback(result, methName, null, 0, true, null)
                }, { t ->
                    parseCallback(null, methName, null, 0, true, t)
                }), methName
        )
    }

    override fun reportLocation(
        longitude: Double, latitude: Double, address: String, resultBack: RequestDataBack
    ) {
        val methName = getMethName()
        if (isRequesting(methName, resultBack)) return

        // Coordinates are sent as text from Double.toString, so a longitude of 116.4 is sent as
        // "116.4".
        val req = Location(AppUtils.getUserId(), longitude.toString(), latitude.toString())
        // The string is stored before the upload is subscribed, so it changes even when the upload
        // later fails; it is req.toString(), then "_", then address.
        SpUtils2.putString(SpKey.KEY_LOCATION, req.toString() + "_" + address)
        addDisposable(
            apiService.uploadLocation(req).compose(SchedulerUtils.ioToMain()).retryWhen(
                RetryWithDelay()
            ).subscribe({ result ->
                parseCallback(result, methName, null, 0, true, null)
            }, { t ->
                parseCallback(null, methName, null, 0, true, t)
            }), methName
        )
    }

    override fun requestUserData(
        request: RequestOnlineUserBean, requestName: String, resultBack: RequestDataBack
    ) {
        // The key comes from the caller rather than getMethName, so calls to onlineUserList made
        // under different requestName values are checked and reported separately.
        if (isRequesting(requestName, resultBack)) return

        addDisposable(
            apiService.onlineUserList(request)
                .compose(SchedulerUtils.ioToMain())
                .retryWhen(
                    RetryWithDelay()
                )
                .subscribe({
                    parseCallback(it, requestName, null, 0, true, null)
                }, {
                    parseCallback(null, requestName, null, 0, true, it)
                }), requestName
        )
    }

    // 打招呼请求
    override fun girlQuickHelloRequest(resultBack: RequestDataBack) {
        // Like the other methods, it returns early while isRequesting reports this method's key as
        // busy, before any body is built.
        val methName = getMethName()
        if (isRequesting(methName, resultBack)) return

        val req = Test(AppUtils.getUserId())
        addDisposable(
            apiService.getchatuplist(req)
                .compose(SchedulerUtils.ioToMain())
                .retryWhen(RetryWithDelay())
                .subscribe({
                    parseCallback(it, methName, null, 0, true, null)
                }, {
                    parseCallback(null, methName, null, 0, true, it)
                }), methName
        )
    }

    // 一键引导发送 --- 女生列表，声音id，文本id，默认值，是否发送，图片id
    override fun girlQuickHelloSend(
        checkUserIdList: MutableList<Long>,
        checkVoiceId: String,
        checkTextId: String,
        checkPhotoId: String,
        resultBack: RequestDataBack
    ) {
        // As in girlQuickHelloRequest, the key comes from getMethName and a busy key stops the
        // call before the body is built.
        val methName = getMethName()
        if (isRequesting(methName, resultBack)) return

        // Only the user id and the four caller values vary; the 0 and true arguments are fixed for
        // every send.
        val req = sendchatupHttpResultV2(
            AppUtils.getUserId(),
            checkUserIdList, // 女生id列表
            checkVoiceId, // 声音id
            checkTextId, // 文本id
            0, // 默认传0
            true, // 是否发送
            checkPhotoId   // 图片id
        )

        addDisposable(
            apiService.sendAutoHelloInfo(req)
                .compose(SchedulerUtils.ioToMain())
                .retryWhen(RetryWithDelay())
                .subscribe({
                    parseCallback(it, methName, null, 0, true, null)
                }, {
                    parseCallback(null, methName, null, 0, true, it)
                }), methName
        )
    }

    override fun requestHtmlInfo(resultBack: RequestDataBack) {
        val methName = getMethName()
        if (isRequesting(methName, resultBack)) return

        // The body holds only the user id; the response goes to parseCallback under this method's
        // key.
        val req = UserId(AppUtils.getUserId())
        addDisposable(
            apiService.getHtmlUrl(req).compose(SchedulerUtils.ioToMain()).retryWhen(
                RetryWithDelay()
            ).subscribe({ result ->
                parseCallback(result, methName, null, 0, true, null)
            }, { t ->
                parseCallback(null, methName, null, 0, true, t)
            }), methName
        )
    }

    override fun requestScreen(resultBack: RequestDataBack) {
        val methName = getMethName()
        if (isRequesting(methName, resultBack)) return
        // Same pattern as requestHtmlInfo, calling apiService.screen.
        val req = UserId(AppUtils.getUserId())

        addDisposable(
            apiService.screen(req).compose(SchedulerUtils.ioToMain())
                .retryWhen(RetryWithDelay()).subscribe({ result ->
                parseCallback(result, methName, null, 0, true, null)
            }, { t -> parseCallback(null, methName, null, 0, true, t) }), methName
        )
    }

    override fun requestConversationBaseInfo(
        userIdList: MutableList<String>, resultBack: RequestDataBack
    ) {
        // The body is built before the busy check because the key depends on it.
        val request = IntimacyInfoRequest(AppUtils.getUserId(), userIdList)
        // The key is the method name plus the request's string form, so two calls share a key only
        // when those strings match.
        val requestName = getMethName() + request
        if (isRequesting(
                requestName, resultBack
            )
        ) return
        addDisposable(
            apiService.requestIntimacyInfoListV2(request)
                .compose(SchedulerUtils.ioToMain())
                .retryWhen(RetryWithDelay())
                .subscribe(
                    { result ->
                        parseCallback(result, requestName, null, 0, true, null)
                    },
                    {
                        parseCallback(null, requestName, null, 0, true, it)
                    }
                ),
            requestName
        )
    }

    override fun updateTopTitleInto(resultBack: RequestDataBack) {
        val methName = getMethName()
        if (isRequesting(methName, resultBack)) return
        // The body holds only the user id and is sent to getHomeTableList.
        val req = UserId(AppUtils.getUserId())
        addDisposable(
            apiService.getHomeTableList(req).compose(SchedulerUtils.ioToMain())
                .retryWhen(RetryWithDelay()).subscribe({ result ->
                parseCallback(result, methName, null, 0, true, null)
            }, { t -> parseCallback(null, methName, null, 0, true, t) }), methName
        )
    }

    override fun getFirstPayGoodsListApp(resultBack: RequestDataBack) {
        val methName = getMethName()
        // A busy key ends the call here before the user id is read.
        if (isRequesting(methName, resultBack)) {
            return
        }
        val req = UserId(AppUtils.getUserId())
        addDisposable(apiService.getFirstPayGoodsListApp(req)
            .compose(SchedulerUtils.ioToMain())
            .retryWhen(RetryWithDelay())
            .subscribe({ result ->
                parseCallback(
                    result, methName, null, 0, true, null
                )
            }, { t ->
                parseCallback(
                    null, methName, null, 0, true, t
                )
            }), methName)
    }

    override fun requestDailySign(resultBack: RequestDataBack) {

        val methName = getMethName()
        if (isRequesting(methName, resultBack)) return

        val req = UserId(AppUtils.getUserId())

        // Reads sign-in data through requestTask; reportDailySign uses a different endpoint and
        // body type.
        addDisposable(apiService.requestTask(req).compose(SchedulerUtils.ioToMain())
            .retryWhen(RetryWithDelay()).subscribe({ result ->
                parseCallback(result, methName, null, 0, true, null)
            }, { t -> parseCallback(null, methName, null, 0, true, t) }), methName)

    }

    override fun reportDailySign(resultBack: RequestDataBack) {

        val methName = getMethName()
        if (isRequesting(methName, resultBack)) return

        // The body is an H5menuResult built from the user id, not a UserId as in requestDailySign.
        val req = H5menuResult(AppUtils.getUserId())

        addDisposable(apiService.requestDaySign(req).compose(SchedulerUtils.ioToMain())
            .retryWhen(RetryWithDelay()).subscribe({ result ->
                parseCallback(result, methName, null, 0, true, null)
            }, { t -> parseCallback(null, methName, null, 0, true, t) }), methName)


    }

    override fun requestReciprocal(resultBack: RequestDataBack) {
        // When getChatOrVideoUserId returns 0, nothing is sent and resultBack is never passed to
        // isRequesting.
        val id = AppUtils.getChatOrVideoUserId()
        if (id != 0L) {
            val methName = getMethName()
            if (isRequesting(methName, resultBack)) return
            val req = UserReq(AppUtils.getUserId(), id)
            addDisposable(
                apiService.getReciprocal(req).compose(SchedulerUtils.ioToMain())
                    .retryWhen(RetryWithDelay()).subscribe({ result ->
                        val currentId = AppUtils.getChatOrVideoUserId()
                        if (currentId != 0L) {
                            parseCallback(result, methName, null, 0, true, null)
                        }
                    }, { t -> parseCallback(null, methName, null, 0, true, t) }), methName
            )
        }
    }

    override fun hang(resultBack: RequestDataBack) {
        // Without hang-up info the method returns at once, without exitRoom or any request.
        val hangUpInfo = AppUtils.getHangUpInfo() ?: return
        // Elapsed whole seconds since hangUpInfo.e, assuming hangUpInfo.e is epoch milliseconds.
        // For example, a difference of 65_400 ms gives 65. The value is computed but not sent.
        val duration = (System.currentTimeMillis() - hangUpInfo.e) / 1000
        // exitRoom runs before the busy check, so a repeated call while a disconnect is pending
        // still leaves the room but sends no second request.
        App.sCall().exitRoom(AppUtils.longToStr(hangUpInfo.b))
        val methName = getMethName()
        if (isRequesting(methName, resultBack)) return
        // A null d is sent as an empty string; a, b and c are passed through unchanged.
        val req = VideoCall(hangUpInfo.a, hangUpInfo.b, hangUpInfo.c, hangUpInfo.d ?: "")
        addDisposable(
            apiService.disconnectCall(req).compose(SchedulerUtils.ioToMain())
                .retryWhen(RetryWithDelay()).subscribe({ result ->
                    val id = AppUtils.getChatOrVideoUserId()
                    // A successful response is forwarded only if getChatOrVideoUserId is non-zero
                    // when it arrives, and both consumers pass false where the other methods pass
                    // true.
                    if (id != 0L) {
                        parseCallback(result, methName, null, 0, false, null)
                    }
                }, { t -> parseCallback(null, methName, null, 0, false, t) }), methName
        )
    }

    override fun requestHomeTopInfo(resultBack: RequestDataBack) {
        val methName = getMethName()
        if (isRequesting(methName, resultBack)) return
        // getUiType() is widened to Long for the body, so a type of 2 is sent as 2L.
        val req = HomeTopInfoReq(AppUtils.getUserId(), AppUtils.getUiType().toLong())
        addDisposable(
            apiService.getHomeTopInfo(req).compose(SchedulerUtils.ioToMain())
                .retryWhen(RetryWithDelay()).subscribe({ result ->
                    parseCallback(result, methName, null, 0, true, null)
                }, { t -> parseCallback(null, methName, null, 0, true, t) }), methName
        )
    }

    /**
     * Same pattern as the other user-id requests, calling getUserFamilyInfo.
     */
    override fun requestFamilyTopInfo(resultBack: RequestDataBack) {
        val methName = getMethName()
        if (isRequesting(methName, resultBack)) return

        val req = UserId(AppUtils.getUserId())
        addDisposable(
            apiService.getUserFamilyInfo(req).compose(SchedulerUtils.ioToMain())
                .retryWhen(RetryWithDelay()).subscribe({ result ->
                    parseCallback(result, methName, null, 0, true, null)
                }, { t -> parseCallback(null, methName, null, 0, true, t) }), methName
        )
    }

    @SuppressLint("CheckResult")
    fun getCashRedPackageInfo(resultBack: RequestDataBack) { //获取红包信息
        val methName = getMethName()
        if (isRequesting(methName, resultBack)) return
        val req = UserId(AppUtils.getUserId())
        // A user id of zero or less ends the method after the busy check, so no call is made and
        // parseCallback is not reached.
        if (req.userId <= 0) {
            return
        }
        addDisposable(
            apiService.getCashRedPackageInfo(req).compose(SchedulerUtils.ioToMain())
                .retryWhen(RetryWithDelay()).subscribe({ result ->
                    parseCallback(result, methName, null, 0, true, null)
                }, { t -> parseCallback(null, methName, null, 0, true, t) }), methName
        )
    }

    /**
     * 获取当前聊天界面状态信息
     */
    override fun getImPageInfo(useId: String, resultBack: RequestDataBack) {
        val methName = getMethName()
        if (isRequesting(methName, resultBack)) return
        // useId is converted with AppUtils.toLong before it goes into the body.
        val req = QuickTipsRequest(AppUtils.getUserId(), AppUtils.toLong(useId))
        // When req.a is zero or negative the method returns after the busy check, without
        // subscribing or calling parseCallback.
        if (req.a <= 0) {
            return
        }
        addDisposable(
            apiService.getImPageInfo(req).compose(SchedulerUtils.ioToMain())
                .retryWhen(RetryWithDelay()).subscribe({ result ->
                    parseCallback(result, methName, null, 0, true, null)
                }, { t -> parseCallback(null, methName, null, 0, true, t) }), methName
        )
    }
}
