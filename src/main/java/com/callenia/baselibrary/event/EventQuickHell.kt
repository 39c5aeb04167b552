package com.callenia.baselibrary.event

/** Asks the chat page to check its quick hello state. */
class EventQuickHell(val type: Boolean)
