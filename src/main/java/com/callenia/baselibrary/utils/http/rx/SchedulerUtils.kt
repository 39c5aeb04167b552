package com.callenia.baselibrary.utils.http.rx

import android.os.Handler
import android.os.Looper
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

object SchedulerUtils {
    private val main: Scheduler by lazy {
        val handler = Handler(Looper.getMainLooper())
        Schedulers.from { handler.post(it) }
    }

    /** Subscribes on the IO pool and delivers on the main thread. */
    @JvmStatic
    fun <T> ioToMain(): ObservableTransformer<T, T> =
        ObservableTransformer { it.subscribeOn(Schedulers.io()).observeOn(main) }
}
