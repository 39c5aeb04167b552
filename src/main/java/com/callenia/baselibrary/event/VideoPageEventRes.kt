package com.callenia.baselibrary.event

class VideoPageEventRes {
    var eventType: PageEventType? = null
    var data: Any? = null
}
