package com.callenia.baselibrary.utils

/** The page whose empty state a check-data event asks to update. */
enum class UpdateEmptyPage {
    DYNAMIC_SQUARE, DYNAMIC_LIKE_UPDATE
}
