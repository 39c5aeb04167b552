package com.callenia.baselibrary.event

class BottomTabEvent(val tabIndex: Int)
