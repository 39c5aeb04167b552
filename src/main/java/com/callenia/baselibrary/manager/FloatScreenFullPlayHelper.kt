package com.callenia.baselibrary.manager

import android.app.Activity
import com.callenia.baselibrary.em.FloatScreenTypeEnum
import java.lang.ref.WeakReference

/** The screen in front that shows full-screen float banners, and which kind it takes. */
object FloatScreenFullPlayHelper {
    private var activity: WeakReference<Activity>? = null
    var type: FloatScreenTypeEnum? = null
        private set

    @JvmStatic
    fun registerActivityFloatScreenHandler(activity: Activity, type: FloatScreenTypeEnum) {
        this.activity = WeakReference(activity)
        this.type = type
    }

    @JvmStatic
    fun unRegisterActivityFloatScreenHandler() {
        activity = null
        type = null
    }
}
