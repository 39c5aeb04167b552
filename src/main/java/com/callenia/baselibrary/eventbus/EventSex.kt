package com.callenia.baselibrary.eventbus

/** The peer of a call switched their camera; isOpen says whether the video may be shown. */
class EventSex {
    var fromUserId = 0L
    var isOpen = false
    var violationTips: String? = null
}
