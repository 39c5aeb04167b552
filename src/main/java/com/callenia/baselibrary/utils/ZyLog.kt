package com.callenia.baselibrary.utils

import android.util.Log

/** Warnings that are always written, whatever the log switch says. */
object ZyLog {
    fun w(tag: String, msg: String) {
        Log.w(tag, msg)
    }
}
