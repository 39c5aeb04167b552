package com.callenia.baselibrary.eventbus

import com.callenia.baselibrary.bean.FloatScreenInfo

/** A floating screen banner to show on the home page. */
class EventFloatScreen(val floatInfo: FloatScreenInfo)
