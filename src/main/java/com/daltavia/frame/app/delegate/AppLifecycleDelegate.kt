/*
 * Expects onAppCreate once at startup: it sets up ArmsUtils, and from then on each activity
 * created is pushed into ActivityUtils and, if it is a FragmentActivity, gets the shared fragment
 * callback on its support FragmentManager. Destroying the activity undoes both. onAppTrimMemory
 * drops Glide's memory cache once memory pressure reaches the hidden-UI level.
 */
package com.daltavia.frame.app.delegate

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.daltavia.frame.app.lifecycle.DefFragmentLifecycleCallback
import com.daltavia.frame.utils.ActivityUtils
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.image.GlideImageLoader
import zyxd.fish.live.app.global.GlobalActivityLifecycleCallbacksImpl

/**
 * The Application's share of the frame: hands the Application to ArmsUtils, tracks the activity
 * stack, drives IFragment pages through DefFragmentLifecycleCallback and registers the app's
 * global activity callbacks.
 */
class AppLifecycleDelegate(application: Application) {
    /**
     * One instance serves every activity, so the object unregistered on destroy is the same one
     * that was registered on create.
     */
    private val fragmentLifecycleCallback = DefFragmentLifecycleCallback()

    private val activityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            ActivityUtils.onCreated(activity)
            (activity as? FragmentActivity)?.supportFragmentManager
                ?.registerFragmentLifecycleCallbacks(fragmentLifecycleCallback, true)
        }

        override fun onActivityDestroyed(activity: Activity) {
            (activity as? FragmentActivity)?.supportFragmentManager
                ?.unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallback)
            ActivityUtils.onDestroyed(activity)
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    fun attachBaseContext(base: Context) {}

    fun onAppCreate(app: Application) {
        // Comes before the registrations so any callback can already use ArmsUtils' Application.
        ArmsUtils.init(app)
        app.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
        app.registerActivityLifecycleCallbacks(GlobalActivityLifecycleCallbacksImpl())
    }

    /** Once the UI is hidden, the images it showed need not stay in memory. */
    fun onAppTrimMemory(app: Application, level: Int) {
        // TRIM_MEMORY_UI_HIDDEN and every higher background level clear the cache;
        // TRIM_MEMORY_RUNNING_LOW, which is lower, leaves it.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            GlideImageLoader.clearMemoryCache(app)
        }
    }
}
