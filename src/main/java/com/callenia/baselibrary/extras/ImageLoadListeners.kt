/*
 * Adapts Glide RequestListener callbacks for bitmap and GIF loads to one simple success or fail
 * listener. Both adapters forward to an optional OnImageLoadListener and return false, so Glide
 * still delivers the image or error drawable to the target itself.
 */
package com.callenia.baselibrary.extras

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Told whether ImageView.load got its image. */
interface OnImageLoadListener {
    fun onSuccess()

    fun onFail()
}

/**
 * A null listener is allowed; the callbacks then do nothing.
 */
class LoadRequestListener(private val listener: OnImageLoadListener?) : RequestListener<Bitmap> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
        listener?.onFail()
        // Returning false leaves handling to Glide; true would stop it from setting the image or
        // error placeholder on the target.
        return false
    }

    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        listener?.onSuccess()
        return false
    }
}

class LoadGifRequestListener(private val listener: OnImageLoadListener?) : RequestListener<GifDrawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>, isFirstResource: Boolean): Boolean {
        listener?.onFail()
        return false
    }

    override fun onResourceReady(resource: GifDrawable, model: Any, target: Target<GifDrawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        listener?.onSuccess()
        return false
    }
}
