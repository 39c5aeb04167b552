package com.callenia.baselibrary.utils

/** One throttle per owner: forbidClick says whether a click came within [time] ms of the last accepted one. */
class ClickHelper {
    private var lastClickTime = 0L

    fun forbidClick(time: Long): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastClickTime < time) return true
        lastClickTime = now
        return false
    }
}
