package com.callenia.baselibrary.utils

/** The answer to a request, by the request's tag. */
abstract class RequestDataBackNew {
    open fun successBack(tag: String?, data: Any?) {}

    open fun failedBack(tag: String?) {}
}
