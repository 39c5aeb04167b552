package com.callenia.baselibrary.trakerpoint

/** When tracked points are uploaded: at once, or in the next known minute. */
enum class UploadCategory(val value: Int) {
    REAL_TIME(0),
    NEXT_KNOWN_MINUTER(1)
}
