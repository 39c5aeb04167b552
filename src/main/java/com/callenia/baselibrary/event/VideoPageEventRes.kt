package com.callenia.baselibrary.event

/** A request from the video page; data is what the event type needs (a user id, or chat data). */
class VideoPageEventRes {
    var eventType: PageEventType? = null
    var data: Any? = null
}
