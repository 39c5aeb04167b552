/*
 * Forwards fragment lifecycle events to a per-fragment delegate, but only for fragments that
 * implement IFragment. On attach, a FragmentLifecycleDelegate is looked up by the fragment's
 * hashCode in a small LruCache, and one is created and stored if none is found. Each later
 * callback looks the delegate up by the same key and forwards the event, doing nothing if no entry
 * is found. Detach forwards the event and then drops the entry, so attach must come first for any
 * event to reach a delegate.
 */
package com.daltavia.frame.app.lifecycle

import android.content.Context
import android.os.Bundle
import android.util.LruCache
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.daltavia.frame.ability.lifecycle.IFragmentLifecycles
import com.daltavia.frame.ability.page.IFragment
import com.daltavia.frame.app.delegate.FragmentLifecycleDelegate

/**
 * LifecycleCallbacks is a callback interface for monitoring Fragment's lifecycle events.
 * @see FragmentManager.FragmentLifecycleCallbacks
 */
class DefFragmentLifecycleCallback : FragmentManager.FragmentLifecycleCallbacks() {

    /**
     * Holds at most 30 delegates keyed by fragment hashCode; putting a 31st entry evicts the least
     * recently used one, and later events for that evicted fragment find nothing and are skipped.
     */
    private val mFragCacheMap = LruCache<Int, IFragmentLifecycles>(30)

    override fun onFragmentAttached(fm: FragmentManager, fragment: Fragment, context: Context) {
        (fragment as? IFragment)?.let {
            // An entry already cached under this hashCode is reused rather than replaced.
            var delegate = fetchFragmentDelegate(fragment)
            if (delegate == null) {
                delegate = FragmentLifecycleDelegate()
                cacheFragmentDelegate(fragment, delegate)
            }
            delegate.onFragmentAttached(fm, fragment, context)
        }
    }

    override fun onFragmentCreated(fm: FragmentManager, fragment: Fragment, bundle: Bundle?) {
        fetchFragmentDelegate(fragment)?.onFragmentCreated(fm, fragment, bundle)
    }

    override fun onFragmentViewCreated(fm: FragmentManager, fragment: Fragment, view: View, bundle: Bundle?) {
        fetchFragmentDelegate(fragment)?.onFragmentViewCreated(fm, fragment, view, bundle)
    }

    override fun onFragmentActivityCreated(fm: FragmentManager, fragment: Fragment, bundle: Bundle?) {
        fetchFragmentDelegate(fragment)?.onFragmentActivityCreated(fm, fragment, bundle)
    }

    override fun onFragmentStarted(fm: FragmentManager, fragment: Fragment) {
        fetchFragmentDelegate(fragment)?.onFragmentStarted(fm, fragment)
    }

    override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
        fetchFragmentDelegate(fragment)?.onFragmentResumed(fm, fragment)
    }

    override fun onFragmentPaused(fm: FragmentManager, fragment: Fragment) {
        fetchFragmentDelegate(fragment)?.onFragmentPaused(fm, fragment)
    }

    override fun onFragmentStopped(fm: FragmentManager, fragment: Fragment) {
        fetchFragmentDelegate(fragment)?.onFragmentStopped(fm, fragment)
    }

    override fun onFragmentSaveInstanceState(fm: FragmentManager, fragment: Fragment, outState: Bundle) {
        fetchFragmentDelegate(fragment)?.onFragmentSaveInstanceState(fm, fragment, outState)
    }

    override fun onFragmentViewDestroyed(fm: FragmentManager, fragment: Fragment) {
        fetchFragmentDelegate(fragment)?.onFragmentViewDestroyed(fm, fragment)
    }

    override fun onFragmentDestroyed(fm: FragmentManager, fragment: Fragment) {
        fetchFragmentDelegate(fragment)?.onFragmentDestroyed(fm, fragment)
    }

    /**
     * The removal follows the forwarding call so the delegate still receives onFragmentDetached
     * before it leaves the cache.
     */
    override fun onFragmentDetached(fm: FragmentManager, fragment: Fragment) {
        (fragment as? IFragment)?.run {
            fetchFragmentDelegate(fragment)?.let {
                it.onFragmentDetached(fm, fragment)
                removeFragmentDelegate(fragment)
            }
        }
    }

    /**
     * Returns null for any fragment that is not an IFragment, which makes every forwarding
     * callback a no-op for such fragments.
     */
    private fun fetchFragmentDelegate(fragment: Fragment): IFragmentLifecycles? {
        return if (fragment is IFragment) {
            mFragCacheMap[fragment.hashCode()]
        } else null
    }

    private fun cacheFragmentDelegate(fragment: Fragment, delegate: IFragmentLifecycles) {
        mFragCacheMap.put(fragment.hashCode(), delegate)
    }

    private fun removeFragmentDelegate(fragment: Fragment) {
        mFragCacheMap.remove(fragment.hashCode())
    }
}
