package com.callenia.baselibrary.eventbus

/** A new IM message arrived. */
class EventReceiveMsgEvent
