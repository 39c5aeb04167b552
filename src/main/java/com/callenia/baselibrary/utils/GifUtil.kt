/*
 * Loads GIFs into image views only while the hosting activity is alive, and can stop or fully
 * release them.
 */
package com.callenia.baselibrary.utils

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable

/** Plays animated GIFs (a resource or an address) in image views with Glide. */
object GifUtil {
    /**
     * Glide.with rejects a destroyed activity, so both show methods return early instead of
     * loading.
     */
    private fun usable(activity: Activity?, view: ImageView?) =
        view != null && activity != null && !activity.isFinishing && !activity.isDestroyed

    @JvmStatic
    fun show(activity: Activity?, view: ImageView?, resId: Int) {
        if (!usable(activity, view)) return
        Glide.with(activity!!).asGif().load(resId).into(view!!)
    }

    @JvmStatic
    fun show(activity: Activity?, view: ImageView?, url: String?) {
        if (!usable(activity, view)) return
        Glide.with(activity!!).asGif().load(url).into(view!!)
    }

    /**
     * Does nothing unless the view currently holds a GifDrawable.
     */
    @JvmStatic
    fun stop(view: ImageView?) {
        (view?.drawable as? GifDrawable)?.stop()
    }

    @JvmStatic
    fun recycle(view: ImageView?) {
        if (view == null) return
        // Stops playback, cancels Glide's request for the view, then removes the drawable so the
        // view no longer holds it.
        stop(view)
        Glide.with(view).clear(view)
        view.setImageDrawable(null)
    }
}
