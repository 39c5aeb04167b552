package com.callenia.baselibrary.utils.http

import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.utils.RequestDataBack
import com.callenia.baselibrary.utils.ToastUtil
import com.callenia.baselibrary.utils.http.exception.ExceptionHandle
import io.reactivex.disposables.Disposable

/**
 * Base of the models: one pending request per method name. isRequesting keeps the caller's RequestDataBack,
 * parseCallback hands it the result (code 0 is success) and forgets the request.
 */
open class RequestBase {
    private val disposables = HashMap<String, Disposable>()
    private val callbacks = HashMap<String, RequestDataBack>()

    /** The name of the method that calls this. */
    fun getMethName(): String = Throwable().stackTrace[1].methodName

    @Synchronized
    fun isRequesting(methName: String, resultBack: RequestDataBack): Boolean {
        if (callbacks.containsKey(methName)) return true
        callbacks[methName] = resultBack
        return false
    }

    @Synchronized
    fun addDisposable(disposable: Disposable, methName: String) {
        disposables[methName] = disposable
    }

    fun parseCallback(result: HttpResult<*>?, methName: String, customData: Any?, customFlag: Int, showToast: Boolean, e: Throwable?) {
        val back = synchronized(this) {
            disposables.remove(methName)
            callbacks.remove(methName)
        } ?: return
        if (result == null) {
            val msg = ExceptionHandle.handleException(e ?: IllegalStateException(), 0)
            if (showToast) ToastUtil.showToast(msg)
            back.onFail(msg, ExceptionHandle.errorCode, customData, customFlag)
        } else if (result.code == 0) {
            back.onSuccess(result.data, result.msg, result.tipsMsg, result.code, result.msgCode, customData, customFlag)
        } else {
            if (showToast) ToastUtil.showToast(result.msg)
            back.onFail(result.msg, result.code, customData, customFlag)
        }
    }

    /** Drops every pending request: none of their callbacks is told anymore. */
    @Synchronized
    fun onDestroy() {
        disposables.values.forEach { it.dispose() }
        disposables.clear()
        callbacks.clear()
    }
}
