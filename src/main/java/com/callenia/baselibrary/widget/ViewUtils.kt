package com.callenia.baselibrary.widget

import android.app.Activity
import android.view.ViewGroup

object ViewUtils {
    /** The page's content frame, where popups over the page are added. */
    @JvmStatic
    fun getRootView(activity: Activity?): ViewGroup? =
        activity?.findViewById(android.R.id.content)
}
