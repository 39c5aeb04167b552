package com.callenia.baselibrary.event

enum class PageEventType {
    VIDEO_PAGE_CALL_VIDEO,
    VIDEO_PAGE_FOLLOW_START,
    VIDEO_PAGE_FOLLOW_CANCEL,
    VIDEO_PAGE_CHAT,
    VIDEO_PAGE_CLICK_ICON
}
