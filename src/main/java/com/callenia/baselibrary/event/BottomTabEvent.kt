package com.callenia.baselibrary.event

import com.callenia.baselibrary.utils.HomePageIndex

/** Switches the home screen to a bottom tab. */
class BottomTabEvent(val tabIndex: HomePageIndex)
