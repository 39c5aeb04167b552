package com.callenia.baselibrary.eventbus

/** An incoming call seen in the conversation list. */
class EventCallData {
    var actionType = 0
    var callType = 0
    var id: String? = null
    var name: String? = null
    var icon: String? = null
    var timeStamp = 0L
}
