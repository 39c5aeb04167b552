package com.callenia.baselibrary.utils

/** State shared by the chat page's pieces. */
object ConstantsIM {
    @JvmField
    var hasAIBreakMsg = false
}
