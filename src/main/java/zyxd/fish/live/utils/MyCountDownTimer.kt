/*
 * Subclasses get onTick and onFinish from an Android CountDownTimer built anew on each start, and
 * only one runs at a time.
 */
package zyxd.fish.live.utils

import android.os.CountDownTimer

/**
 * A restartable countdown: [start] runs it for the given time, ticking every [countDownInterval] ms.
 */
abstract class MyCountDownTimer(
    private val millisInFuture: Long = 0,
    private val countDownInterval: Long = 1000
) {
    private var timer: CountDownTimer? = null

    abstract fun onTick(millisUntilFinished: Long)

    abstract fun onFinish()

    fun start(): MyCountDownTimer = start(millisInFuture)

    fun start(millis: Long): MyCountDownTimer {
        // Stops any running timer first, so a restart never leaves two counting.
        cancel()
        timer = object : CountDownTimer(millis, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) = this@MyCountDownTimer.onTick(millisUntilFinished)

            override fun onFinish() = this@MyCountDownTimer.onFinish()
        }.start()
        return this
    }

    fun cancel() {
        timer?.cancel()
        timer = null
    }
}
