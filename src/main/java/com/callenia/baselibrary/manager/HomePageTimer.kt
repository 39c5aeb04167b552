package com.callenia.baselibrary.manager

import android.os.SystemClock

/** Which timed page is in front (its type) and since when; 0 while none is. */
object HomePageTimer {
    var pageType = 0
        private set
    var resumedAt = 0L
        private set

    @JvmStatic
    fun onResume(type: Int) {
        pageType = type
        resumedAt = SystemClock.elapsedRealtime()
    }

    @JvmStatic
    fun onPause() {
        pageType = 0
        resumedAt = 0L
    }
}
