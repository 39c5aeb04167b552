/*
 * Wraps Glide for the app's image views. Each view method goes through one helper that skips dead
 * pages and adds an optional placeholder, while the bitmap, tips-icon and preload calls load with
 * the application context. Downloaded tips icons are kept in GlideUtilNewManager under a key built
 * from address and size, which getTipsBg reads back.
 */
package com.callenia.baselibrary.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** Image loading over Glide: plain, circle and rounded images, tips icons and picture sizes. */
object GlideUtilNew {

    fun interface OnTipsIconListener {
        fun onDownload(drawable: Drawable?)
    }

    fun interface OnPictureListener {
        fun onReady(resource: Bitmap, width: Int, height: Int)
    }

    /**
     * False for a null view, or for one whose context is a finishing or destroyed Activity; any
     * other context, such as a wrapper, lets the load go ahead.
     */
    private fun canLoad(view: ImageView?): Boolean {
        val context = view?.context ?: return false
        return !(context is Activity && (context.isFinishing || context.isDestroyed))
    }

    private fun into(view: ImageView?, url: Any?, options: RequestOptions, placeholder: Int) {
        if (!canLoad(view)) return
        var o = options
        // 0 means no placeholder; otherwise the same resource shows while loading and on error.
        if (placeholder != 0) o = o.placeholder(placeholder).error(placeholder)
        Glide.with(view!!).load(url).apply(o).into(view)
    }

    @JvmStatic
    @JvmOverloads
    fun load(view: ImageView?, url: Any?, placeholder: Int = 0) = into(view, url, RequestOptions().centerCrop(), placeholder)

    /** As loaded, without a placeholder or crop. */
    @JvmStatic
    fun loadNoBg(view: ImageView?, url: Any?) = into(view, url, RequestOptions(), 0)

    @JvmStatic
    fun loadIcon(view: ImageView?, url: Any?) = into(view, url, RequestOptions().centerCrop(), 0)

    @JvmStatic
    @JvmOverloads
    fun loadCircle(view: ImageView?, url: Any?, placeholder: Int = 0) = into(view, url, RequestOptions().circleCrop(), placeholder)

    @JvmStatic
    fun loadCircleIcon(view: ImageView?, url: Any?) = into(view, url, RequestOptions().circleCrop(), 0)

    /**
     * The radius passes through AppUtils.dip2px before reaching GlideOptions, which takes px.
     */
    @JvmStatic
    @JvmOverloads
    fun loadRound(view: ImageView?, url: Any?, enum: GlideEnum, radius: Int, defaultImg: Int = 0) =
        into(view, url, GlideOptions.getOption(enum, AppUtils.dip2px(radius.toFloat())), defaultImg)

    /**
     * Same as loadRound with no default image.
     */
    @JvmStatic
    fun loadRoundIcon(view: ImageView?, url: Any?, enum: GlideEnum, radius: Int) = loadRound(view, url, enum, radius)

    /** Loads [url] as a bitmap and hands it over with its size. */
    @JvmStatic
    fun loadPicture(url: String?, listener: OnPictureListener) {
        // Bound to the application context, so the load is not tied to a page's lifecycle;
        // onLoadFailed is not overridden, so the listener hears nothing when loading fails.
        Glide.with(KBaseAgent.context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                listener.onReady(resource, resource.width, resource.height)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /** A tips icon downloaded before (downloadTipsIcon), or null. */
    @JvmStatic
    fun getTipsBg(source: String?, size: Int): Drawable? = GlideUtilNewManager.tipsIcons["$source#$size"]

    /** Downloads a tips icon at [size] px for getTipsBg; [listener] gets it, or null on failure. */
    @JvmStatic
    fun downloadTipsIcon(source: String?, size: Int, listener: OnTipsIconListener) {
        // The image is scaled to size by size px; for example, source a.png at 48 is stored under
        // a.png#48, the same key getTipsBg builds.
        Glide.with(KBaseAgent.context).load(source).override(size, size).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                GlideUtilNewManager.tipsIcons["$source#$size"] = resource
                listener.onDownload(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                listener.onDownload(null)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    @JvmStatic
    fun preload(url: String?) {
        // Fetches into Glide's caches without a target, so a later load of the same address can
        // come from cache.
        Glide.with(KBaseAgent.context).load(url).preload()
    }

    @JvmStatic
    fun clearCache(context: Context) {
        // Clears only Glide's memory cache, not its disk cache; Glide requires this call on the
        // main thread.
        Glide.get(context).clearMemory()
    }
}
