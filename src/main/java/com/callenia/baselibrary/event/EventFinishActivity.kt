package com.callenia.baselibrary.event

/** Asks the page of this name to close. */
class EventFinishActivity(val activityName: String?)
