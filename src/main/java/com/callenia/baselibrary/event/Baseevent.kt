package com.callenia.baselibrary.event

/** The name SystemNewMsgHelper posts the quick-match push under: the event HomePage waits for. */
typealias Baseevent = QuickCallEvent
