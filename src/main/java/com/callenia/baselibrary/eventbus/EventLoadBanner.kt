package com.callenia.baselibrary.eventbus

/** Banner data for the conversation page; null only initialises the banner. */
class EventLoadBanner {
    var bannerInfo: Any? = null
}
