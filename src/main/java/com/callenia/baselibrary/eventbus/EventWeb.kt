package com.callenia.baselibrary.eventbus

/** An action asked by a web page (20 income, 21 invite). */
class EventWeb(val code: Int)
