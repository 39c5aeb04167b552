package com.callenia.baselibrary.eventbus

/** Asks the home page to run the pending full-screen float task. */
class EventFloatScreenFull
