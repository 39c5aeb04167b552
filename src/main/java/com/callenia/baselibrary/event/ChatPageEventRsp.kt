package com.callenia.baselibrary.event

/** The answer to a chat page request; flag matches the request's. */
class ChatPageEventRsp {
    var flag = 0
    var code = 0
    var msg: String? = null
    var data: Any? = null
}
