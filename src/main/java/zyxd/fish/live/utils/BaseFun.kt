package zyxd.fish.live.utils

import android.content.Context
import com.callenia.baselibrary.utils.AppUtils

object BaseFun {

    /** The destroy check before touching a page: true while the page behind context still runs. */
    @JvmStatic
    fun isDestroy(context: Context?): Boolean = context != null && AppUtils.isActivityRunning(context)
}
