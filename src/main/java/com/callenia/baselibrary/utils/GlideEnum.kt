package com.callenia.baselibrary.utils

/** Which corners of an image are rounded. */
enum class GlideEnum {
    ALL, TOP, EXCLUDE_TOP_LEFT, EXCLUDE_TOP_RIGHT
}
