package com.callenia.baselibrary.utils

/** The answer to a model's request, with the caller's own data and flag handed back. */
interface RequestDataBack {
    fun onSuccess(resultData: Any?, msg: String?, tipsMsg: String?, code: Int, msgCode: Int?, customData: Any?, customFlag: Int)

    fun onFail(msg: String?, code: Int, customData: Any?, customFlag: Int)
}
