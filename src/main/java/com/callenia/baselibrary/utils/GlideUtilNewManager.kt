package com.callenia.baselibrary.utils

import android.graphics.drawable.Drawable

/** The tips icons GlideUtilNew downloaded, by address and size; recycle drops them (at logout). */
object GlideUtilNewManager {
    internal val tipsIcons = HashMap<String, Drawable>()

    @JvmStatic
    fun recycle() {
        tipsIcons.clear()
    }
}
