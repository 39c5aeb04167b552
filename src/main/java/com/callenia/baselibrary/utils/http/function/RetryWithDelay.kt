/*
 * Works as an RxJava retryWhen handler. Each error from the upstream error stream is paired with
 * an attempt number. For each error the handler either emits a timer, which makes the source
 * resubscribe after the delay, or re-emits the error, which ends retrying. Only connection, socket
 * timeout, timeout and HTTP errors are retried, and at most maxRetryCount times.
 */
package com.callenia.baselibrary.utils.http.function

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import retrofit2.HttpException

class RetryWithDelay : Function<Observable<out Throwable>, Observable<*>> {
    //最大重试次数

    private var maxRetryCount = 3


    //重试等待延迟时间 单位毫秒
    private var retryDelayMillis = (5000L)


    constructor() {

    }


    constructor(retryDelayMillis: Long) {
        this.retryDelayMillis = retryDelayMillis
    }

    //最大重试次数
    constructor(maxRetryCount: Int, retryDelayMillis: Long) {
        this.maxRetryCount = maxRetryCount
        this.retryDelayMillis = retryDelayMillis
    }


    override fun apply(observable: Observable<out Throwable>): Observable<*> {
        // Zipping with range(1, maxRetryCount + 1) numbers the errors from 1. With the default 3,
        // errors 1 to 3 each get a timer and error 4 is re-emitted.
        return observable
            .zipWith(
                Observable.range(
                    1,
                    maxRetryCount + 1
                ),
                object : BiFunction<Throwable, Int, Wrapper> {
                    override fun apply(throwable: Throwable, index: Int): Wrapper {
                        return Wrapper(
                            index,
                            throwable
                        )
                    }
                }
            )
            .flatMap(object : Function<Wrapper, Observable<*>> {
                override fun apply(wrapper: Wrapper): Observable<*>? {

                    // Any other exception type ends retrying at once, on whatever attempt it
                    // arrives. An HttpException is retried whatever its status code, since only
                    // its type is checked.
                    return if ((wrapper.throwable is ConnectException ||
                                wrapper.throwable is SocketTimeoutException ||
                                wrapper.throwable is TimeoutException || wrapper.throwable is HttpException)
                        && wrapper.index < maxRetryCount + 1
                    ) {//遇到以下四种错误情况，可以重新请求
                        // The wait grows linearly with the attempt number and is counted in
                        // TimeUnit.MILLISECONDS. With the default 5000, the waits are 5000, 10000 and
                        // 15000 units.
                        Observable.timer(retryDelayMillis * (wrapper.index), TimeUnit.MILLISECONDS)
                    } else {
                        Observable.error<Throwable>(wrapper.throwable)
                    }
                }
            })
    }

    /**
     * 包装一个类来同时传递当前重试的次数和异常信息。
     */
    private inner class Wrapper(val index: Int, val throwable: Throwable)


}
