package com.callenia.baselibrary.eventbus

/** A warning text to show on the video call page. */
class EventVideoWarring {
    var warring: String? = null
}
