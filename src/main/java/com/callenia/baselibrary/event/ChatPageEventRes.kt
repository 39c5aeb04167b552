package com.callenia.baselibrary.event

/** A result for the chat page; flag says what it is about. */
class ChatPageEventRes {
    var flag = 0
    var code = 0
    var msg: String? = null
    var data: Any? = null
    var source: String? = null
}
