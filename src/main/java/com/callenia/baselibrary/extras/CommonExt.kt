/*
 * Small threading and string helpers: main-thread, pool and delayed runners share one main-looper
 * Handler and one cached thread pool, beside null-tolerant emptiness checks.
 */
package com.callenia.baselibrary.extras

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

private val mainHandler = Handler(Looper.getMainLooper())
private val ioExecutor = Executors.newCachedThreadPool()

fun doOnUiThread(block: () -> Unit) {
    // Runs inline when already on the main thread, keeping order with the surrounding code;
    // otherwise it queues behind pending main-thread work.
    if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
}

fun doOnIOThread(block: () -> Unit) {
    ioExecutor.execute(block)
}

fun doOnNewThread(block: () -> Unit) {
    Thread(block).start()
}

fun postDelay(delayMillis: Long, block: () -> Unit) {
    mainHandler.postDelayed(block, delayMillis)
}

fun String?.isEmpty(): Boolean = this == null || this.length == 0

fun String?.isNoEmpty(): Boolean = !isEmpty()

/**
 * JvmName keeps these Java-callable forms from clashing with the extension versions, which compile
 * to the same static signature.
 */
@JvmName("isEmptyOf")
fun isEmpty(s: String?): Boolean = s.isEmpty()

@JvmName("isNoEmptyOf")
fun isNoEmpty(s: String?): Boolean = s.isNoEmpty()

/** Runs [block] with the text when it is not empty. */
inline fun String?.isNoEmpty(block: (String) -> Unit) {
    if (this != null && this.isNotEmpty()) block(this)
}

/** The text, or [default] when it is null or empty. */
fun String?.getString(default: String = ""): String = if (this == null || this.isEmpty()) default else this
