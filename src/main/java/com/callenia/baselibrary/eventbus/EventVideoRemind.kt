package com.callenia.baselibrary.eventbus

/** A reminder about the call peer, by their name. */
class EventVideoRemind(val userName: String?)
