package com.daltavia.frame.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup

/**
 * Pages draw under a transparent status bar: title bars are pushed down by its height.
 */
object StatusBarUtils {

    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    @JvmStatic
    fun getStatusBarHeight(view: View): Int {
        val id = view.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) view.resources.getDimensionPixelSize(id) else 0
    }

    /** Pads the title bar by the status bar height, so its content sits below the status bar. */
    @JvmStatic
    fun setTitleBarTranslucent(titleBar: View) {
        titleBar.setPadding(
            titleBar.paddingLeft, titleBar.paddingTop + getStatusBarHeight(titleBar),
            titleBar.paddingRight, titleBar.paddingBottom
        )
    }

    /** Moves the top bar down by the status bar height with a top margin. */
    @JvmStatic
    fun setTopBarSafeMarginTop(topBar: View) {
        (topBar.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin += getStatusBarHeight(topBar)
            topBar.layoutParams = it
        }
    }

    /** Dark status bar icons and text when [dark], light ones otherwise. */
    @JvmStatic
    fun setStatusBarForegroundColor(activity: Activity, dark: Boolean) {
        val decor = activity.window.decorView
        decor.systemUiVisibility = if (dark) {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
