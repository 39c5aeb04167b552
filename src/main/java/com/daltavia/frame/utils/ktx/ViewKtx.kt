package com.daltavia.frame.utils.ktx

import android.os.SystemClock
import android.view.View
import com.zysj.tcyda.R
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** A click listener that ignores clicks coming within 500 ms of the last one handled. */
fun <T : View> T.click(action: (T) -> Unit) = click(500L, action)

/** A click listener that ignores clicks coming within [interval] ms of the last one handled. */
fun <T : View> T.click(interval: Long, action: (T) -> Unit) {
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        val last = getTag(R.id.frame_last_click_time) as? Long
        if (last == null || now - last >= interval) {
            setTag(R.id.frame_last_click_time, now)
            action(this)
        }
    }
}

/** The centre of this view in screen coordinates. */
fun View.getCenterXYOnScreen(): Pair<Float, Float> {
    val location = IntArray(2)
    getLocationOnScreen(location)
    return Pair(location[0] + width / 2f, location[1] + height / 2f)
}

/** Suspends until a runnable posted to this view has run, i.e. after the pending layout pass. */
suspend fun View.awaitPost() = suspendCancellableCoroutine { continuation ->
    val runnable = Runnable { continuation.resume(Unit) }
    post(runnable)
    continuation.invokeOnCancellation { removeCallbacks(runnable) }
}
