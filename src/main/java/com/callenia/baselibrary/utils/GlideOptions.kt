/*
 * Builds Glide request options that center-crop an image and round a chosen set of its corners.
 */
package com.callenia.baselibrary.utils

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions

object GlideOptions {
    /** Center-cropped; with [radius] > 0 the corners [glideEnum] names are rounded by that many px. */
    @JvmStatic
    fun getOption(glideEnum: GlideEnum, radius: Int): RequestOptions {
        if (radius <= 0) return RequestOptions().transform(CenterCrop())
        val r = radius.toFloat()
        // GranularRoundedCorners takes top-left, top-right, bottom-right, bottom-left; for
        // example, TOP with radius 12 gives (12, 12, 0, 0).
        val corners = when (glideEnum) {
            GlideEnum.ALL -> GranularRoundedCorners(r, r, r, r)
            GlideEnum.TOP -> GranularRoundedCorners(r, r, 0f, 0f)
            GlideEnum.EXCLUDE_TOP_LEFT -> GranularRoundedCorners(0f, r, r, r)
            GlideEnum.EXCLUDE_TOP_RIGHT -> GranularRoundedCorners(r, 0f, r, r)
        }
        // Cropping runs first, so the corners are rounded on the cropped bitmap.
        return RequestOptions().transform(CenterCrop(), corners)
    }
}
