package com.callenia.baselibrary.utils

/** The answer to a request, by the request's tag (the caller's own data, when it gave any). */
abstract class RequestDataBackNew : RequestDataBack {
    open fun successBack(tag: String?, data: Any?) {}

    open fun failedBack(tag: String?) {}

    override fun onSuccess(resultData: Any?, msg: String?, tipsMsg: String?, code: Int, msgCode: Int?, customData: Any?, customFlag: Int) =
        successBack(customData?.toString(), resultData)

    override fun onFail(msg: String?, code: Int, customData: Any?, customFlag: Int) = failedBack(customData?.toString())
}
