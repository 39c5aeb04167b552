/*
 * Holds the upload mode for tracked points, UploadCategory.REAL_TIME's value by default; the
 * setter returns this so calls can chain.
 */
package com.callenia.baselibrary.trakerpoint

/** TrackerPoint's settings. */
class TrackConfiguration {
    var uploadCategory = UploadCategory.REAL_TIME.value
        private set

    fun setUploadCategory(category: Int): TrackConfiguration {
        uploadCategory = category
        return this
    }
}
