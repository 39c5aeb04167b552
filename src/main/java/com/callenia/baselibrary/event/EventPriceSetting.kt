package com.callenia.baselibrary.event

import com.callenia.baselibrary.bean.PriceSettingResult

/** A chat price change for a user: 1/2 ask for the settings, 3 reports a choice, 4 says it was reported. */
class EventPriceSetting(val userId: Long, val type: Int, var reportInfo: PriceSettingResult?)
