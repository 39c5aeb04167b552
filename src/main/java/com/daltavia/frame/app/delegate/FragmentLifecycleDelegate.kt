/*
 * Hooks an IFragment's setup into FragmentManager events: routing and EventBus on creation, view
 * and data setup once the view exists, and lazyLoad at most once per created view.
 */
package com.daltavia.frame.app.delegate

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.daltavia.frame.ability.lifecycle.IFragmentLifecycles
import com.daltavia.frame.ability.page.IFragment
import org.greenrobot.eventbus.EventBus

/**
 * Runs an IFragment's own steps at the matching lifecycle points.
 */
class FragmentLifecycleDelegate : IFragmentLifecycles {
    private var lazyLoaded = false

    override fun onFragmentCreated(fm: FragmentManager, fragment: Fragment, bundle: Bundle?) {
        val page = fragment as? IFragment ?: return
        page.initRouter()
        // The isRegistered check keeps a repeated creation from registering a subscriber EventBus
        // already holds, which it rejects with an exception.
        if (page.useEventBus() && !EventBus.getDefault().isRegistered(fragment)) {
            EventBus.getDefault().register(fragment)
        }
    }

    override fun onFragmentViewCreated(fm: FragmentManager, fragment: Fragment, view: View, bundle: Bundle?) {
        val page = fragment as? IFragment ?: return
        // Resetting here means a fragment whose view is rebuilt runs lazyLoad again on its next
        // resume.
        lazyLoaded = false
        page.initView(view, bundle)
        page.initData()
    }

    override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
        if (!lazyLoaded) {
            lazyLoaded = true
            (fragment as? IFragment)?.lazyLoad()
        }
    }

    override fun onFragmentDestroyed(fm: FragmentManager, fragment: Fragment) {
        // Runs for any fragment, not only IFragment ones.
        if (EventBus.getDefault().isRegistered(fragment)) {
            EventBus.getDefault().unregister(fragment)
        }
    }
}
