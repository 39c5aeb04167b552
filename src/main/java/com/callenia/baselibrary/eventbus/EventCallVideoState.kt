package com.callenia.baselibrary.eventbus

/** The video of a running call changed state. */
class EventCallVideoState(val state: Int)
