package com.callenia.baselibrary.utils

/** Channel lists that switch on channel-specific behaviour in ConfigValue; none is known here, so they start empty. */
object ConfigConstant {
    @JvmField
    val secondLoginChanelList = mutableListOf<String>()
    @JvmField
    val newTrackChanelList = mutableListOf<String>()
}
