/*
 * Turns an ImageLoaderOptions into one Glide request: loadImage needs a target view,
 * buildRequestOptions maps the priority, placeholder and shape onto RequestOptions and chains the
 * transformations, and BorderTransformation strokes the border over the cropped bitmap.
 * clearMemoryCache is what AppLifecycleDelegate calls under memory pressure.
 */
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
import com.bumptech.glide.request.RequestOptions
import com.daltavia.image.config.ImageLoaderOptions
import com.daltavia.image.config.enum_.ImageLoadPriority
import java.security.MessageDigest

/**
 * Loads images with Glide as ImageLoaderOptions describe.
 */
object GlideImageLoader {

    fun loadImage(context: Context, options: ImageLoaderOptions) {
        // Without a target view nothing is loaded.
        val target = options.targetView ?: return
        Glide.with(context).load(options.res).apply(buildRequestOptions(options)).into(target)
    }

    fun clearMemoryCache(context: Context) {
        Glide.get(context).clearMemory()
    }

    internal fun buildRequestOptions(options: ImageLoaderOptions): RequestOptions {
        var request = RequestOptions().priority(
            when (options.loadPriority) {
                ImageLoadPriority.LOW -> Priority.LOW
                ImageLoadPriority.NORMAL -> Priority.NORMAL
                ImageLoadPriority.HIGH -> Priority.HIGH
                ImageLoadPriority.IMMEDIATE -> Priority.IMMEDIATE
            }
        )
        // One drawable serves as both placeholder and error image; 0 or below sets neither.
        if (options.placeholderResId > 0) {
            request = request.placeholder(options.placeholderResId).error(options.placeholderResId)
        }
        val transforms = mutableListOf<Transformation<Bitmap>>()
        // A circle takes precedence over roundRadius; CenterCrop runs first so the circle or
        // corners are cut from an image that fills its box.
        if (options.isCircle) {
            transforms += CenterCrop()
            transforms += CircleCrop()
        } else if (options.roundRadius > 0f) {
            transforms += CenterCrop()
            // The radius is truncated to whole pixels: 12.7f gives 12.
            transforms += RoundedCorners(options.roundRadius.toInt())
        }
        // Added last so it draws on the already cropped shape, using the same circle flag and
        // radius.
        if (options.borderWidth > 0f) {
            transforms += BorderTransformation(options.borderWidth, options.borderColor, options.isCircle, options.roundRadius)
        }
        // Glide applies the transformations in list order.
        return if (transforms.isEmpty()) request else request.transform(*transforms.toTypedArray())
    }

    /** Draws a border of the given width and colour around the circle or rounded rectangle. */
    internal class BorderTransformation(
        private val width: Float,
        private val color: Int,
        private val circle: Boolean,
        private val radius: Float
    ) : BitmapTransformation() {

        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            // Copied to a mutable ARGB_8888 bitmap so a Canvas can draw on it.
            val result = toTransform.copy(Bitmap.Config.ARGB_8888, true)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeWidth = width
                this.color = this@BorderTransformation.color
            }
            // Insetting by half the stroke keeps the stroke inside the bitmap: width 4 on a 100 px
            // image gives a rect from 2 to 98, the stroke covering 0 to 100.
            val half = width / 2
            val rect = RectF(half, half, result.width - half, result.height - half)
            val canvas = Canvas(result)
            if (circle) {
                // Radius is half the rect's shorter side, so the ring fits inside a non-square
                // bitmap too.
                canvas.drawCircle(rect.centerX(), rect.centerY(), minOf(rect.width(), rect.height()) / 2, paint)
            } else {
                canvas.drawRoundRect(rect, radius, radius, paint)
            }
            return result
        }

        /**
         * The disk cache key, equals and hashCode use the same four fields, so borders with equal
         * settings share cached results and different ones do not.
         */
        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            messageDigest.update("border$width-$color-$circle-$radius".toByteArray())
        }

        override fun equals(other: Any?): Boolean = other is BorderTransformation &&
            other.width == width && other.color == color && other.circle == circle && other.radius == radius

        override fun hashCode(): Int = "border$width-$color-$circle-$radius".hashCode()
    }
}
