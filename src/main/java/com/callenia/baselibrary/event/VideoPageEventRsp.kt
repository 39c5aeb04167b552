package com.callenia.baselibrary.event

/** The answer to a video page request. */
class VideoPageEventRsp {
    var eventType: PageEventType? = null
    var flag = 0
    var code = 0
    var msg: String? = null
    var data: Any? = null
}
