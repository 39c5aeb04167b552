package com.callenia.baselibrary.eventbus

/** A call action (invite, accept, hang up ...) for the call page. */
class EventCalling {
    var actionType = 0
}
