/*
 * Checks how GlideImageLoader.buildRequestOptions turns ImageLoaderOptions into Glide
 * RequestOptions: priority and placeholder carry over, a circle adds CenterCrop and then
 * CircleCrop, and a round radius adds CenterCrop and then RoundedCorners. The transformations are
 * compared as the single MultiTransformation stored for Bitmap.
 */
package com.daltavia.image

import android.graphics.Bitmap
import com.bumptech.glide.Priority
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.daltavia.image.config.ImageLoaderOptions
import com.daltavia.image.config.enum_.ImageLoadPriority
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.experimental.LazyApplication(org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON)
class GlideImageLoaderTest {

    @org.junit.Before
    fun pointAtTheStandIn() = tools.App.point()

    @Test
    fun circleOptionsMapToCircleCropPlaceholderAndPriority() {
        val request = GlideImageLoader.buildRequestOptions(ImageLoaderOptions().apply {
            isCircle = true
            placeholderResId = 7
            loadPriority = ImageLoadPriority.HIGH
        })
        // HIGH maps to Glide's HIGH, and placeholder resource 7 stays 7.
        assertEquals(Priority.HIGH, request.priority)
        assertEquals(7, request.placeholderId)
        assertEquals(MultiTransformation(CenterCrop(), CircleCrop()), request.transformations[Bitmap::class.java])
    }

    @Test
    fun roundRadiusMapsToRoundedCornersAndMinValueToNoPlaceholder() {
        val request = GlideImageLoader.buildRequestOptions(ImageLoaderOptions().apply {
            roundRadius = 12f
            // Int.MIN_VALUE means no placeholder, so placeholderId stays 0; the float radius 12f
            // becomes RoundedCorners(12).
            placeholderResId = Int.MIN_VALUE
        })
        assertEquals(0, request.placeholderId)
        assertEquals(MultiTransformation(CenterCrop(), RoundedCorners(12)), request.transformations[Bitmap::class.java])
    }
}
