package tools

import org.junit.Assert.fail
import org.robolectric.shadows.ShadowLooper

/** Runs the main looper until the backend's answer has produced a value (20 s at most). */
object Wait {
    fun <T : Any> until(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            value()?.let { return it }
            Thread.sleep(20)
        }
        fail("no $what in time")
        throw AssertionError()
    }

    fun untilTrue(what: String, cond: () -> Boolean) {
        until(what) { if (cond()) true else null }
    }
}
