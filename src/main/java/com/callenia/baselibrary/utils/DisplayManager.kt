package com.callenia.baselibrary.utils

import android.content.Context
import android.util.DisplayMetrics

/** Screen metrics, read once at start (init). */
object DisplayManager {
    private var displayMetrics: DisplayMetrics? = null

    fun init(context: Context) {
        displayMetrics = context.resources.displayMetrics
    }

    /** dp to px, or null before init. */
    fun dip2px(dpValue: Int): Int? {
        val density = displayMetrics?.density ?: return null
        return (dpValue * density + 0.5f).toInt()
    }
}
