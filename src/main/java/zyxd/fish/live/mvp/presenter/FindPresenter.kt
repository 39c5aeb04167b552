/*
 * Wraps the FindModel requests in RxJava subscriptions and reports each outcome to a view or a
 * callback. The requests cover the next user batch, account reset, takeout claim, profile upload,
 * version check, dynamic deletion, OSS config and persona home. Each method takes the model's
 * observable, passes it through retryWhen(RetryWithDelay()), subscribes with a result consumer and
 * an error consumer, and hands the Disposable to addSubscription. A response code of 0 is success
 * and any other code is failure, while thrown errors become failures with a message built here.
 * Only getNextUserList uses the attached view and the loading overlay; the other methods report
 * through the callback they are given.
 */
package zyxd.fish.live.mvp.presenter

import android.app.Activity
import android.util.Log

import com.callenia.baselibrary.bean.DynamicDeleteRequest
import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.bean.NextUserList
import com.callenia.baselibrary.bean.Perfect
import com.callenia.baselibrary.bean.PersonaRequest
import com.callenia.baselibrary.bean.RecommListRequest
import com.callenia.baselibrary.bean.ResetAccountRequest
import com.callenia.baselibrary.bean.Test
import com.callenia.baselibrary.bean.VersionCheck
import com.callenia.baselibrary.bean.refreshHello
import com.callenia.baselibrary.loading.MyLoadViewManager
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.callenia.baselibrary.utils.http.function.RetryWithDelay

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import zyxd.fish.live.base.BasePresenter
import zyxd.fish.live.callback.RequestCallback
import zyxd.fish.live.mvp.contract.FindContract
import zyxd.fish.live.mvp.model.FindModel
import zyxd.fish.live.request.RequestBack
import zyxd.fish.live.utils.SettingUtil

class FindPresenter : BasePresenter<FindContract.View?>() {
    /**
     * The model is built by createModel on first use and reused by every request method.
     */
    private val model: FindModel by lazy {
        createModel<FindModel>()
    }


    /**
     * 获取下一批用户列表
     */
    fun getNextUserList(text: Test) {
        //获取下一批用户列表
        MyLoadViewManager.show(ZyBaseAgent.getActivity())
        Log.i("getNextUserList", text.toString())
        // The error consumer runs only after RetryWithDelay stops resubscribing, because retryWhen
        // swallows earlier failures.
        val subscription: Disposable = model.getNextUserList(text)
            .retryWhen(RetryWithDelay())
            .subscribe(Consumer<HttpResult<*>> { result ->
                val mView = mView
                if (mView != null) {
                    Log.i("getNextUserList", result.toString())
                    if (result.code != 0) {
                        mView.showError(result.code, result.msgCode, result.msg)
                    } else {
                        // data is cast to NextUserList?, so a null data reaches the view as null;
                        // a cast failure inside this consumer is passed by RxJava to the error
                        // consumer below.
                        mView.getNextUserListSuccess(result.data as NextUserList?)
                    }
                    MyLoadViewManager.close()
                }
            }, Consumer<Throwable> { e: Throwable ->
                val mView = mView
                if (mView != null) {
                    MyLoadViewManager.close()
                    // Server failures reach showError only with a nonzero code, so code 0 here
                    // marks a thrown error; e.message is prefixed with an empty string so a null
                    // message becomes the text "null" instead of null.
                    mView.showError(0, 0, "" + e.message)
                }
            })
        addSubscription(subscription)
    }

    /**
     * 重置账户注销
     */

    fun resetAccount(context: Activity, request: ResetAccountRequest, callback: RequestCallback) {
        // Unlike the other methods, every callback here passes 6 as the last argument, where the
        // others pass 0.
        val subscription: Disposable = model.startResetAccount(request)
            .retryWhen(RetryWithDelay())
            .subscribe(Consumer<HttpResult<*>> { result ->
                if (result.code != 0) {
                    // For example, a result with code 1001 calls onFail(msg, 1001, 6), and code 0
                    // goes to onSuccess.
                    callback.onFail(result.msg, result.code,6)
                } else {
                    callback.onSuccess(
                        result.data,
                        result.msg,
                        result.code,
                        6
                    )
                }
            }, Consumer<Throwable> { e: Throwable ->
                callback.onFail("注销未知错误", -1, 6)
            })
        addSubscription(subscription)
    }

    /**
     * 领取外卖
     */

    fun getTakeOut(context: Activity, refreshHello: RecommListRequest, callback: RequestCallback) {
        // This observable emits refreshHello directly instead of an HttpResult wrapper, so code
        // and msg are read from the response itself.
        val subscription: Disposable = model.getwechatTakeout(refreshHello)
            .retryWhen(RetryWithDelay())
            .subscribe(Consumer<refreshHello> { hello: refreshHello ->
                if (hello.code != 0) {
                    // SettingUtil.errorCode runs before the callback, and the !! asserts need both
                    // code and msg to be non-null on a failed response.
                    SettingUtil.errorCode(hello.code!!, context, hello.msg!!, false)
                    callback.onFail(hello.msg, hello.code, 0)
                } else {
                    // The whole response object, not a data field, is the success payload.
                    callback.onSuccess(hello, hello.msg, hello.code, 0)
                }
            }, Consumer<Throwable> { e: Throwable ->
                callback.onFail("getTakeOut error:" + e.message, 0, 0)
            })
        addSubscription(subscription)
    }

    /**
     * 上传用户基本信息
     */

    fun uploadUserBaseInfo(
        perfect: Perfect,
        callback: RequestBack
    ) {
        // A thrown error reports code -100, which sets it apart from server failures, which carry
        // the server's own code.
        val subscription: Disposable = model.perfectInfo(perfect)
            .retryWhen(RetryWithDelay())
            .subscribe(Consumer<HttpResult<*>> { result ->
                if (result.code != 0) {
                    callback.onFail(result.msg, result.code, 0)
                } else {
                    callback.onSuccess(result.data, result.msg, result.code, 0)
                }
            }, Consumer<Throwable> { e: Throwable ->
                callback.onFail("上传用户信息异常：" + e.message, -100, 0)
            })
        addSubscription(subscription)
    }

    /**
     * 检查版本号
     */

    fun checkVersion(
        context: Activity,
        versionCheck: VersionCheck,
        back: RequestBack
    ) {
        val subscription: Disposable = model.getVersionInfo(versionCheck)
            .retryWhen(RetryWithDelay())
            .subscribe(Consumer<HttpResult<*>> { result ->
                if (result.code != 0) {
                    // As in getTakeOut, the failure is first passed to SettingUtil.errorCode with
                    // the activity and then to the callback.
                    SettingUtil.errorCode(result.code!!, context, result.msg!!, false)
                    back.onFail(result.msg, result.code, 0)
                } else {
                    back.onSuccess(result.data, result.msg, result.code, 0)
                }
            }, Consumer<Throwable> { e: Throwable ->
                back.onFail("版本校验失败：" + e.message, 0, 0)
            })
        addSubscription(subscription)
    }

    /**
     * 删除动态
     */
    fun deleteDynamic(
        info: DynamicDeleteRequest,
        back: RequestBack
    ) {
        // Same pattern as uploadUserBaseInfo, except that a thrown error reports code 0.
        val subscription: Disposable = model.deleteDynamic(info)
            .retryWhen(RetryWithDelay())
            .subscribe(Consumer<HttpResult<*>> { result ->
                if (result.code != 0) {
                    back.onFail(result.msg, result.code, 0)
                } else {
                    back.onSuccess(result.data, result.msg, result.code, 0)
                }
            }, Consumer<Throwable> { e: Throwable ->
                back.onFail("上传位置信息失败：" + e.message, 0, 0)
            })
        addSubscription(subscription)
    }

    /**
     *  获取Oss配置
     */

    fun getOssCfg(
        info: Test,
        back: RequestBack
    ) {
        // Code 0 hands result.data to onSuccess untouched, leaving the caller to cast it.
        val subscription: Disposable = model.getOssCfg(info)
            .retryWhen(RetryWithDelay())
            .subscribe(Consumer<HttpResult<*>> { result ->
                if (result.code != 0) {
                    back.onFail(result.msg, result.code, 0)
                } else {
                    back.onSuccess(result.data, result.msg, result.code, 0)
                }
            }, Consumer<Throwable> { e: Throwable ->
                back.onFail("获取Oss信息异常：" + e.message, 0, 0)
            })
        addSubscription(subscription)
    }

    /**
     *  个人主页信息
     */

    fun requestPersonaHome(
        info: PersonaRequest,
        back: RequestBack
    ) {
        // A thrown error calls onFail with code 0 and e.message appended to a fixed prefix.
        val subscription: Disposable = model.requestPersonaHome(info)
            .retryWhen(RetryWithDelay())
            .subscribe(Consumer<HttpResult<*>> { result ->
                if (result.code != 0) {
                    back.onFail(result.msg, result.code, 0)
                } else {
                    back.onSuccess(result.data, result.msg, result.code, 0)
                }
            }, Consumer<Throwable> { e: Throwable ->
                back.onFail("获取个人主页信息异常xx：" + e.message, 0, 0)
            })
        addSubscription(subscription)
    }
}
