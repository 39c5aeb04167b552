/*
 * Holds five profile-related server calls for the logged-in user: edit details, persona home, own
 * user info, an HTML URL and the gift list. Each call takes a key from its method name and returns
 * early when isRequesting reports that key busy. It then builds a request from the current user id
 * and registers an RxJava subscription under the key, so both replies and errors go to
 * parseCallback with a true flag. Four calls go through the lazy apiService; the gift list uses
 * RetrofitHelper.service() instead.
 */
package zyxd.fish.live.mvp.model

import com.callenia.baselibrary.bean.EditUserDetailRequest
import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.bean.PersonaRequest
import com.callenia.baselibrary.bean.RequestUserInfo
import com.callenia.baselibrary.bean.UserId
import com.callenia.baselibrary.bean.UserInfoRequest
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.RequestDataBack
import com.callenia.baselibrary.utils.http.RequestBase
import com.callenia.baselibrary.utils.http.RetrofitHelper
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import zyxd.fish.live.api.ApiService

class EditMyInfoModel : RequestBase()  {
    private val tag = "EditMyInfoModel_"
    /**
     * Created on first use, so no service is built until one of the first four requests runs.
     */
    private val apiService by lazy {
        RetrofitHelper.getApiService(ApiService::class.java)
    }

    fun requestEditInfo(resultBack: RequestDataBack) {
        val method = getMethName()
        if (isRequesting(method, resultBack)) {
            return
        }
        // Only the current user id goes into the edit-detail request.
        val request = EditUserDetailRequest(AppUtils.getUserId())
        addDisposable(apiService.getEditDetailInfo(request)
            .compose(SchedulerUtils.ioToMain<HttpResult<*>>())
            .retryWhen(RetryWithDelay())
            .subscribe(
                { t: HttpResult<*> -> parseCallback(t, method, null, 0, true, null)},
                { throwable: Throwable -> parseCallback(null, method, null, 0, true, throwable) })
            , method)
    }

    fun requestPersonaInfo(resultBack: RequestDataBack) {
        val method = getMethName()
        if (isRequesting(method, resultBack)) {
            return
        }
        // The current user id is passed for both arguments, and no other user's id is involved.
        val request = PersonaRequest(AppUtils.getUserId(), AppUtils.getUserId())
        addDisposable(apiService.getPersonaHome(request)
            .compose(SchedulerUtils.ioToMain<HttpResult<*>>())
            .retryWhen(RetryWithDelay())
            .subscribe(
                { t: HttpResult<*> -> parseCallback(t, method, null, 0, true, null)},
                { throwable: Throwable -> parseCallback(null, method, null, 0, true, throwable) })
            , method)
    }

    fun requestMineUserInfo(resultBack: RequestDataBack) {
        val method = getMethName()
        if (isRequesting(method, resultBack)) {
            return
        }
        // Built from the current user id, a literal 0L and the current user id again, in that
        // order.
        val request =
            UserInfoRequest(AppUtils.getUserId(), 0L, AppUtils.getUserId())
        addDisposable(apiService.getUserInfo(request)
            .compose(SchedulerUtils.ioToMain<HttpResult<*>>())
            .retryWhen(RetryWithDelay())
            .subscribe(
                { t: HttpResult<*> -> parseCallback(t, method, null, 0, true, null)},
                { throwable: Throwable -> parseCallback(null, method, null, 0, true, throwable) })
            , method)
    }

    fun requestHtmlInfo(resultBack: RequestDataBack) {
        val method = getMethName()
        if (isRequesting(method, resultBack)) {
            return
        }
        // The HTML URL request carries only the current user id wrapped in UserId.
        addDisposable(apiService.getHtmlUrl(UserId(AppUtils.getUserId()))
            .compose(SchedulerUtils.ioToMain<HttpResult<*>>())
            .retryWhen(RetryWithDelay())
            .subscribe(
                { t: HttpResult<*> -> parseCallback(t, method, null, 0, true, null)},
                { throwable: Throwable -> parseCallback(null, method, null, 0, true, throwable) })
            , method)
    }

    /**
     * 请求礼物列表
     */
    fun requestGiftInfo(resultBack: RequestDataBack) {
        val method = getMethName()
        if (isRequesting(method, resultBack)) {
            return
        }
        // Pairs the current user id with Constants.chatPageUserId converted through
        // AppUtils.toLong, so the request depends on whatever that shared field holds when the
        // call is made.
        val info = RequestUserInfo(
            AppUtils.getUserId(),
            AppUtils.toLong(Constants.chatPageUserId)
        )
        // This call goes through RetrofitHelper.service() rather than the lazy apiService field.
        // It uses the same scheduling, retry and callback handling as the others.
        addDisposable(RetrofitHelper.service().requestGiftList(info)
            .compose(SchedulerUtils.ioToMain<HttpResult<*>>())
            .retryWhen(RetryWithDelay())
            .subscribe(
                { t: HttpResult<*> -> parseCallback(t, method, null, 0, true, null)},
                { throwable: Throwable -> parseCallback(null, method, null, 0, true, throwable) })
            , method)
    }
}
