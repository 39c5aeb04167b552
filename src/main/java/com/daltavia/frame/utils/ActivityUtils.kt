package com.daltavia.frame.utils

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * The activities alive in the process, in creation order; AppLifecycleDelegate keeps it up to date.
 */
object ActivityUtils {
    private val activities = mutableListOf<WeakReference<Activity>>()

    fun onCreated(activity: Activity) {
        activities.add(WeakReference(activity))
    }

    fun onDestroyed(activity: Activity) {
        activities.removeAll { it.get() == null || it.get() === activity }
    }

    fun isSafeActivity(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed

    @JvmStatic
    fun getTopActivity(): Activity? = activities.lastOrNull { it.get() != null }?.get()
}
