/*
 * Loads avatars and icons into ImageViews through GlideImageLoader, in either circular or rounded
 * form. The avatar methods choose a sex-based placeholder when none is given and load at HIGH
 * priority. They then delegate to loadCircleIcon or loadRoundIcon, which build an
 * ImageLoaderOptions and pass it on. Both of those first check the view's context and drop the
 * request if it is a finishing or destroyed Activity. In the avatar methods a placeholder of 0
 * means use the sex default. loadAvatarFrame and loadIconNoBg pass Int.MIN_VALUE instead, which
 * reaches the options unchanged.
 */
package com.daltavia.pins_common.utils

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.fragment.app.Fragment
import com.daltavia.image.GlideImageLoader
import com.daltavia.image.config.ImageLoaderOptions
import com.daltavia.image.config.enum_.ImageLoadPriority
import com.daltavia.pins_common.R.mipmap

object ImageLoaderUtils {
    fun loadAvatarCircle(
        imageView: ImageView,
        path: Any,
        sex: Int,
        @DrawableRes defaultPlaceholderResId: Int = 0,
        @Px borderWidth: Float = 0f,
        @ColorInt borderColor: Int = 0,
    ) {
        // Example: sex 0 with no placeholder gives the female circle image; sex 1, 2 or any other
        // value gives the male one.
        val placeholderResId =
            if (defaultPlaceholderResId == 0) getDefCircleAvatarBySex(sex) else defaultPlaceholderResId
        loadCircleIcon(imageView, path, placeholderResId, borderWidth, borderColor, ImageLoadPriority.HIGH)
    }

    fun loadAvatarFrame(
        imageView: ImageView,
        path: Any,
    ) {
        // The sex argument 0 is never used, because the non-zero placeholder skips the sex lookup;
        // the rounding radius stays at 0.
        loadAvatarRound(
            imageView,
            path,
            0,
            defaultPlaceholderResId = Int.MIN_VALUE,
        )
    }

    fun loadAvatarRound(
        imageView: ImageView,
        path: Any,
        sex: Int,
        @Px roundRadius: Float = 0f,
        @DrawableRes defaultPlaceholderResId: Int = 0,
        @Px borderWidth: Float = 0f,
        @ColorInt borderColor: Int = 0,
    ) {
        // Unlike the circle variant, only sex 0 and 1 map to images here. Sex 2 yields placeholder
        // 0, which is passed on as is.
        val placeholderResId =
            if (defaultPlaceholderResId == 0) getDefAvatarBySex(sex) else defaultPlaceholderResId
        loadRoundIcon(
            imageView,
            path,
            roundRadius,
            placeholderResId,
            borderWidth,
            borderColor,
            ImageLoadPriority.HIGH,
        )
    }

    fun loadIcon(
        imageView: ImageView,
        path: Any,
    ) {
        // Uses the generic placeholder with no rounding, no border and NORMAL priority.
        loadRoundIcon(imageView, path)
    }
    fun loadIconNoBg(
        imageView: ImageView,
        path: Any,
    ) {
        loadRoundIcon(imageView, path, placeholderResId = Int.MIN_VALUE)
    }

    fun loadCircleIcon(
        imageView: ImageView,
        path: Any,
        @DrawableRes placeholderResId: Int = mipmap.common_default_placeholder_circle_ic,
        @Px borderWidth: Float = 0f,
        @ColorInt borderColor: Int = 0,
        priority: ImageLoadPriority = ImageLoadPriority.NORMAL,
    ) {
        val context = imageView.context
        // Runs on every call, so a request for a view whose Activity is closing returns without
        // loading anything.
        if (!isAvailableContextForGlide(context)) {
            return
        }
        GlideImageLoader.loadImage(
            context,
            ImageLoaderOptions().apply {
                targetView = imageView
                res = path
                // Only the circle path sets isCircle. The round path sets roundRadius instead,
                // which defaults to 0.
                isCircle = true
                this.placeholderResId = placeholderResId
                this.borderColor = borderColor
                this.borderWidth = borderWidth
                loadPriority = priority
            },
        )
    }

    fun loadRoundIcon(
        imageView: ImageView,
        path: Any,
        @Px roundRadius: Float = 0f,
        @DrawableRes placeholderResId: Int = mipmap.common_default_placeholder_ic,
        @Px borderWidth: Float = 0f,
        @ColorInt borderColor: Int = 0,
        priority: ImageLoadPriority = ImageLoadPriority.NORMAL,
    ) {
        val context = imageView.context
        if (!isAvailableContextForGlide(context)) {
            return
        }
        GlideImageLoader.loadImage(
            context,
            ImageLoaderOptions().apply {
                targetView = imageView
                res = path
                this.placeholderResId = placeholderResId
                this.roundRadius = roundRadius
                this.borderColor = borderColor
                this.borderWidth = borderWidth
                loadPriority = priority
            },
        )
    }

    /**
     * Delegates with no context check, unlike the load methods.
     */
    fun clearMemoryCache(application: Context) {
        GlideImageLoader.clearMemoryCache(application)
    }

    /**
     * Contexts that are not an Activity, such as the application context or a wrapper around an
     * Activity, fall through to true.
     */
    private fun isAvailableContextForGlide(context: Context): Boolean {
        when (context) {
            is Activity -> {
                if (context.isFinishing || context.isDestroyed) {
                    return false
                }
            }

            is Fragment -> {
                if (!context.isAdded || context.isDetached || context.isRemoving) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Unknown sex values return 0, not a default image.
     */
    private fun getDefAvatarBySex(sex: Int): Int {
        return when (sex) {
            0 -> mipmap.common_default_avatar_female_ic
            1 -> mipmap.common_default_avatar_male_ic
            else -> 0
        }
    }

    /**
     * Any value other than 0 maps to the male circle image, so this never returns 0.
     */
    private fun getDefCircleAvatarBySex(sex: Int): Int {
        return if (sex == 0) {
            mipmap.common_default_avatar_female_circle_ic
        } else {
            mipmap.common_default_avatar_male_circle_ic
        }
    }
}
