package zyxd.fish.live.utils

/** The answer of one backend request: its result, or the error that ended it. */
abstract class ApiCallback<T> {

    abstract fun onSuccess(t: T)

    abstract fun onError(e: Throwable)
}
