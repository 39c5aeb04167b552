package com.daltavia.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.daltavia.image.config.ImageLoaderOptions
import com.daltavia.image.config.enum_.ImageLoadPriority
import java.security.MessageDigest

/** Loads ImageLoaderOptions requests with Glide: center-cropped, circle or rounded, with an optional border. */
object GlideImageLoader {

    fun loadImage(context: Context, options: ImageLoaderOptions) {
        val view = options.targetView ?: return
        val transforms = mutableListOf<Transformation<Bitmap>>(CenterCrop())
        when {
            options.isCircle -> transforms.add(CircleCrop())
            options.roundRadius > 0 -> transforms.add(RoundedCorners(options.roundRadius.toInt()))
        }
        if (options.borderWidth > 0) transforms.add(Border(options.borderWidth, options.borderColor, options.isCircle, options.roundRadius))
        var request = Glide.with(context).load(options.res)
            .transform(*transforms.toTypedArray())
            .priority(if (options.loadPriority == ImageLoadPriority.HIGH) Priority.HIGH else Priority.NORMAL)
        if (options.placeholderResId != 0) request = request.placeholder(options.placeholderResId).error(options.placeholderResId)
        request.into(view)
    }

    fun clearMemoryCache(context: Context) {
        Glide.get(context).clearMemory()
    }

    /** Draws a border of [width] px inside the image's edge. */
    private class Border(private val width: Float, private val color: Int, private val circle: Boolean, private val radius: Float) : BitmapTransformation() {
        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            val result = toTransform.copy(Bitmap.Config.ARGB_8888, true)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeWidth = width
                this.color = this@Border.color
            }
            val half = width / 2
            val rect = RectF(half, half, result.width - half, result.height - half)
            val canvas = Canvas(result)
            if (circle) canvas.drawOval(rect, paint) else canvas.drawRoundRect(rect, radius, radius, paint)
            return result
        }

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            messageDigest.update("border:$width:$color:$circle:$radius".toByteArray())
        }

        override fun equals(other: Any?) = other is Border && other.width == width && other.color == color && other.circle == circle && other.radius == radius

        override fun hashCode() = "border:$width:$color:$circle:$radius".hashCode()
    }
}
