package com.callenia.baselibrary.utils

/** Where an operations banner or entrance icon is shown. */
enum class BannerLocation {
    DYNAMIC, MINE, DAILY_REWARDS_TASK, CHAT_PAGE_AD, CHAT_PAGE_LEFT_BOTTOM_1, CHAT_PAGE_LEFT_BOTTOM_2
}
