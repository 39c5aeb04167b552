package com.callenia.baselibrary.event

class VideoPageEventRsp {
    var msg: String? = null
    var code: Int = 0
    var data: Any? = null
    var flag: Int = 0
    var eventType: PageEventType? = null
}
