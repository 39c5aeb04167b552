package com.callenia.baselibrary.eventbus

/** The result (0 granted) of a permission request of a given type. */
class EventPermission(val type: Int, val result: Int)
