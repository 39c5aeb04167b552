package com.callenia.baselibrary.utils

/** Log tags shared by several classes. */
object LogTag {
    const val LOG_TAG_HEART = "heart"
}
