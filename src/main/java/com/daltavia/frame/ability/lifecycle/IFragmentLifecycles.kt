/*
 * Gives every FragmentManager lifecycle callback a default no-op body, so an implementation such
 * as FragmentLifecycleDelegate overrides only the points it acts on.
 */
package com.daltavia.frame.ability.lifecycle

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * The FragmentManager lifecycle callbacks, one delegate per fragment.
 */
interface IFragmentLifecycles {
    /**
     * Names and parameters match FragmentManager.FragmentLifecycleCallbacks, so a callback can
     * forward each event unchanged; context is the host the fragment attaches to.
     */
    fun onFragmentAttached(fm: FragmentManager, fragment: Fragment, context: Context) {}
    /**
     * bundle is the saved state, null when the fragment is created fresh rather than restored.
     */
    fun onFragmentCreated(fm: FragmentManager, fragment: Fragment, bundle: Bundle?) {}
    fun onFragmentViewCreated(fm: FragmentManager, fragment: Fragment, view: View, bundle: Bundle?) {}
    fun onFragmentActivityCreated(fm: FragmentManager, fragment: Fragment, bundle: Bundle?) {}
    fun onFragmentStarted(fm: FragmentManager, fragment: Fragment) {}
    fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {}
    fun onFragmentPaused(fm: FragmentManager, fragment: Fragment) {}
    fun onFragmentStopped(fm: FragmentManager, fragment: Fragment) {}
    fun onFragmentSaveInstanceState(fm: FragmentManager, fragment: Fragment, outState: Bundle) {}
    fun onFragmentViewDestroyed(fm: FragmentManager, fragment: Fragment) {}
    fun onFragmentDestroyed(fm: FragmentManager, fragment: Fragment) {}
    fun onFragmentDetached(fm: FragmentManager, fragment: Fragment) {}
}
