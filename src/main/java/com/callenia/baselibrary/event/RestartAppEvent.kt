package com.callenia.baselibrary.event

/** Asks the open pages to restart the app. */
class RestartAppEvent
