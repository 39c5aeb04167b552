package com.callenia.baselibrary.event

/** Posted when the room guide closes: show the mic guide for delayTime ms. */
data class EventMicGuideInfo(val delayTime: Long)
